/*
 * Serializable trade order with its counterparty user, times, amount, and unit and total price.
 * Amounts are strings that callers parse, and status is a boxed Integer.
 */
package com.velderex.adapp.model.kuangji;

import java.io.Serializable;

/**
 * 份额内盘
 */
public class NeiPanResult implements Serializable {

    /**
     * 交易单号
     */
    public String order_sn;

    /**
     * 用户名
     */
    public String p_user_name;

    /**
     * 结束时间
     */
    public String endtime_text;

    /**
     * 订单号
     */
    public String order_id;

    /**
     * 用户id
     */
    public String p_user_id;

    /**
     * 创建时间
     */
    public String add_time_text;

    /**
     * Kept as a plain string like the other p_ user fields.
     */
    public String p_pay_photo;

    /**
     * 数量
     */
    public String amount;

    /**
     * 状态
     */
    public Integer status;

    /**
     * 单价
     */
    public String unitprice;

    /**
     * 总交易额
     */
    public String totalprice;
}
