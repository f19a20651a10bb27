/*
 * Data holder for a goods listing: ids, name, image, min and max price, and sales counts, all
 * strings.
 */
package com.velderex.adapp.model.surname;

public class SurnameShop {

    public String goods_id;
    public String goods_sales;
    public String image;
    public String id;
    public String goods_min_price;
    public String goods_max_price;
    public String sales_actual;
    public String goods_name;
}
