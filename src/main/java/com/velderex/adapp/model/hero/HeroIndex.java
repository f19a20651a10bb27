/*
 * Wraps a ranking list of SurnameCemetery entries in one data field.
 */
package com.velderex.adapp.model.hero;

import com.velderex.adapp.model.surname.SurnameCemetery;

import java.util.List;

public class HeroIndex {

    /**
     * 排行榜
     */
    public List<SurnameCemetery> data;
}
