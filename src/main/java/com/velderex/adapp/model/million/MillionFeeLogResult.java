/*
 * Upgrade fee log entry: time, paid snt quantity and token, all strings.
 */
package com.velderex.adapp.model.million;

public class MillionFeeLogResult {

    /**
     * 升级时间
     */
    public String up_time;

    /**
     * 支付的snt数量
     */
    public String quantity;

    /**
     * 代币
     */
    public String token;
}
