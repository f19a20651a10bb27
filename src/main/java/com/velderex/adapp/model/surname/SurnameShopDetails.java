/*
 * Holds the full detail of one goods item: stock, sales, spec type, content, image URLs and its
 * SurnameShopDetailsSpec variants. Numbers and flags stay strings.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameShopDetails {

    public String goods_id;
    public String category_id;
    public String goods_name;
    public String goods_sort;
    public String goods_status;
    public String images;
    public String deduct_stock_type;
    public String image;
    public String delivery_id;
    public String is_delete;
    public String total_num;
    public String sales_initial;
    public String spec_type;
    public String sales_actual;
    public String updatetime;
    public String createtime;
    public String content;
    public String content_url;
    public List<String> imgs_url;
    public List<SurnameShopDetailsSpec> spec;
    /**
     * Starts false on every new instance, and nothing in this class changes it.
     */
    public boolean isSelect = false;

}
