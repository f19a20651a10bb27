/*
 * Serializable contribution entry with user name, avatar, time and lnc amount; rank is a boxed
 * Integer that may be null.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class LoveGongDe implements Serializable {

    /**
     * 等级
     */
    public Integer rank;

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 用户名称
     */
    public String username;

    /**
     * LNC
     */
    public String lnc;
}
