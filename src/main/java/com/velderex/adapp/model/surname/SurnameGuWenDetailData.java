/*
 * Advisor list with a domain string and a primitive int total that stays 0 until set.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

/**
 * 顾问列表
 */
public class SurnameGuWenDetailData {

    /**
     * 顾问数据
     */
    public List<SurnameGuWenDetail> list;

    public int total;

    public String domain;
}
