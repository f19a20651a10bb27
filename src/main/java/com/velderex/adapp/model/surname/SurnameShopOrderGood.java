/*
 * One line of a placed order: the goods and spec sku, attribute and content, quantity, unit, line
 * and total price, weight, images and goods number; every field is a string.
 */
package com.velderex.adapp.model.surname;

public class SurnameShopOrderGood {

    public String id;
    public String order_id;
    public String user_id;
    public String goods_id;
    public String goods_name;
    public String deduct_stock_type;
    public String spec_type;
    public String spec_sku_id;
    public String goods_attr;
    public String content;
    public String total_num;
    public String goods_price;
    public String line_price;
    public String goods_weight;
    public String total_price;
    public String images;
    public String goods_no;
    public String createtime;
    public String goods_spec_id;
}
