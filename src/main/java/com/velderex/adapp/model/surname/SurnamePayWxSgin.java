/*
 * String fields for a payment signing request: app and partner ids, nonce, package, prepay id,
 * timestamp and signature.
 */
package com.velderex.adapp.model.surname;

public class SurnamePayWxSgin {

    public String appid;
    public String noncestr;
    public String packages;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
}
