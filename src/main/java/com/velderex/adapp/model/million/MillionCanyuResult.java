/*
 * Level option with names, prices and token as strings; level is a boxed Integer.
 */
package com.velderex.adapp.model.million;

public class MillionCanyuResult {

    /**
     * 费用
     */
    public String price2;

    /**
     * 代币
     */
    public String token;

    /**
     * 等级名称
     */
    public String level_name;

    /**
     * 价格
     */
    public String price;

    /**
     * 等级
     */
    public Integer level;

    /**
     * Selection flag, false until set.
     */
    public boolean isSelect = false;
}
