/*
 * Record for one level holding. types, level and status are boxed Integers that may be null;
 * price, quantity, token, times and return ratio are strings that callers must parse.
 */
package com.velderex.adapp.model.million;

public class MillionDredgeResult {

    /**
     * 类型
     */
    public Integer types;

    /**
     * 价格
     */
    public String price;

    /**
     * 数量
     */
    public String quantity;

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 结束时间
     */
    public String end_time;

    /**
     * 等级
     */
    public Integer level;

    /**
     * 等级名称
     */
    public String level_name;

    /**
     * 代币
     */
    public String token;

    /**
     * 状态
     */
    public Integer status;

    /**
     * 返利比例
     */
    public String return_ratio;
}
