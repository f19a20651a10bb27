/*
 * Holds one placed order: its number, prices, and pay, freight and receipt states (each raw and as
 * text), plus address, express details and SurnameShopOrderGood lines. Nearly every field is a
 * string.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameShopOrderGoodData {

    public String id;
    public String order_no;
    public String total_price;
    /**
     * The only boxed Integer here, so it is null when unset; unboxing it into an int without a
     * null check throws.
     */
    public Integer order_status;
    public String pay_price;
    public String pay_status;
    public String pay_time;
    public String express_price;
    public String freight_status;
    public String freight_time;
    public String receipt_status;
    public String receipt_time;
    public String transaction_id;
    public String prepayid;
    public String user_id;
    public String updatetime;
    public String goods_count;
    public String pay_status_text;
    public String pay_time_text;
    public String freight_status_text;
    public String freight_time_text;
    public String receipt_status_text;
    public String receipt_time_text;
    public String order_status_text;
    public String order_status_china;
    public String creattime_text;
    public SurnameAddress address;
    public String express_company;
    public String createtime;
    public List<SurnameShopOrderGood> goods;
    public String express_no;
}
