/*
 * One spec variant of a goods item: sku and spec ids, number, image, weight, line and goods price,
 * stock and sales.
 */
package com.velderex.adapp.model.surname;

public class SurnameShopDetailsSpec {

    public String goods_spec_id;
    public String spec_sku_id;
    public String goods_id;
    public String goods_no;
    public String spec_image;
    public String goods_weight;
    public String line_price;
    public String goods_price;
    public String stock_num;
    public String goods_sales;
}
