/*
 * Memorial members grouped as a list of lists of SurnameCemetery entries.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

/**
 * 纪念馆成员列表
 */
public class SurnameCemeteryData {

    public List<List<SurnameCemetery>> data;
}
