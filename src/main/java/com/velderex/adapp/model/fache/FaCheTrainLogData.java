/*
 * Serializable log entry for one trip: order number, car, setting and user ids, times, income, and
 * the lnc and snt amounts locked for it. train_type and travel_status are boxed Integers that may
 * be null; every other field, numeric or not, is a string.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class FaCheTrainLogData implements Serializable {

    /**
     * 收益
     */
    public String income;

    /**
     * 行程类型
     */
    public Integer train_type;

    /**
     * 出发时间
     */
    public String departure_time;

    /**
     * 车ID
     */
    public String car_id;

    /**
     * 设置id
     */
    public String setting_id;

    /**
     * 到达时间
     */
    public String arrival_time;

    /**
     * 表id
     */
    public String id;

    /**
     * 用户id
     */
    public String uid;

    /**
     * 描述
     */
    public String description;

    /**
     * 行程状态
     */
    public Integer travel_status;

    /**
     * 订单号
     */
    public String order_no;

    /**
     * 车名称
     */
    public String car_name;

    /**
     * 上车时间
     */
    public String boarding_time;

    /**
     * 锁定的lnc数量
     */
    public String lnc;

    /**
     * 锁定的snt使用数量
     */
    public String snt;
}
