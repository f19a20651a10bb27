/*
 * Serializable set of a user's payment details: two app account name and number pairs, plus bank
 * name, card number and holder, all plain strings with no validation here.
 */
package com.velderex.adapp.model.kuangji;

import java.io.Serializable;

public class ToUserInfoResult implements Serializable {

    /**
     * 微信用户名
     */
    public String weixin_name;

    /**
     * 微信账号
     */
    public String weixin_account;

    /**
     * 支付宝账号名称
     */
    public String alipay_name;

    /**
     * 支付宝账号
     */
    public String alipay_account;

    /**
     * 银行名称
     */
    public String bank_name;

    /**
     * 银行卡号
     */
    public String bank_account;

    /**
     * 持卡人
     */
    public String bank_idcard;
}
