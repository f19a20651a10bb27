package com.velderex.adapp.model.surname;

/**
 * 历史留言
 */
public class SurnameMessageLiuYan {

    /**
     * 留言内容
     */
    public String content;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 时间
     */
    public String add_time;
}
