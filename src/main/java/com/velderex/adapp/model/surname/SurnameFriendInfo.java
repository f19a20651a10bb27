/*
 * Serializable friend profile: id, names, avatar, mobile and group, plus login, join and previous
 * times, each stored raw and as a _text string.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

/**
 * 好友信息
 */
public class SurnameFriendInfo implements Serializable {

    /**
     * 用户ID
     */
    public String id;

    /**
     * 登录时间
     */
    public String logintime_text;

    /**
     * Pairs with logintime_text; both are strings.
     */
    public String logintime;

    /**
     * 用户名
     */
    public String username;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 头像
     */
    public String avatar;

    public String mobile;

    public String turename;

    public String jointime;

    public String jointime_text;

    public String prevtime;

    public String prevtime_text;

    public String group_name;
}
