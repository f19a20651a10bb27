/*
 * Serializable currency entry with amount, CNY amount, name, currency, QR image link and icon
 * link, all kept as strings for callers to parse.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

public class SurnameCurrency implements Serializable {

    /**
     * 金额
     */
    public String money;

    /**
     * 币种名称
     */
    public String name;

    /**
     * 人民币金额
     */
    public String cny;

    /**
     * 二维码
     */
    public String ewm_url;

    /**
     * 币种名称
     */
    public String currency;

    /**
     * 图标链接
     */
    public String iconUrl;
}
