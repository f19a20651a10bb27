/*
 * Serializable bundle of seven public String fields with no logic; each stays null until assigned.
 */
package com.velderex.adapp.wxapi;

import java.io.Serializable;

public class WXEntity implements Serializable {
    	public String appid;
        public String noncestr;
        public String packages;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
}
