/*
 * Groups a name, the eht_ line, money and address strings, and the SurnameCurrency list.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameCurrencyData {

    public String eht_line;

    /**
     * 拓展金额
     */
    public String eht_money;

    /**
     * 拓展地址
     */
    public String eht_address;

    /**
     * 名称
     */
    public String name;

    /**
     * 币种列表
     */
    public List<SurnameCurrency> currency_list;
}
