/*
 * Serializable record for one item with price, order number, boarding, end and running times,
 * validity, daily yield and snt figures. Every amount is a string that callers must parse;
 * day_status is the only boxed Integer, so it alone may be null where the others are strings.
 */
package com.velderex.adapp.model.kuangji;

import java.io.Serializable;

public class KuangJiResult implements Serializable {

    /**
     * 单价
     */
    public String price;

    /**
     * id
     */
    public String id;

    /**
     * 上车时间
     */
    public String boarding_time;

    /**
     * 下车时间
     */
    public String end_time;

    /**
     * 订单号
     */
    public String order_no;

    /**
     * 有效时间
     */
    public String validity;

    /**
     * 每日产值
     */
    public String yield;

    /**
     * 缩略图
     */
    public String thumbnail_image;

    /**
     * 描述
     */
    public String content;

    /**
     * 运行时间
     */
    public String running_time;

    /**
     * 每日产出的snt
     */
    public String day_snt;

    /**
     * 状态
     */
    public Integer day_status;

    /**
     * 名称
     */
    public String name;

    /**
     * 总计snt
     */
    public String snt;
}
