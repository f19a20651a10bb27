package com.velderex.adapp.model;

/**
 * The answer of api/user/alipay_authentication: the order string handed to Alipay.
 */
public class AliPayResult {
    public String alipay_str;
}
