/*
 * Log entry for one level purchase: level as a boxed Integer, plus quantity, price, token and add
 * time as strings.
 */
package com.velderex.adapp.model.million;

public class MillionDredgeLogResult {

    /**
     * 等级
     */
    public Integer level;

    /**
     * 数量
     */
    public String quantity;

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 等级名称
     */
    public String level_name;

    /**
     * 代币
     */
    public String token;

    /**
     * 价格
     */
    public String price;
}
