package com.velderex.adapp.model.surname;

/**
 * 逝者信息
 */
public class SurnameDieInfo {

    /**
     * 分享标题
     */
    public String share_title;

    /**
     * 忌日
     */
    public String die_time_text;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 纪念馆背景图
     */
    public String bg_pic;

    /**
     * 忌日时间
     */
    public String die_time;

    /**
     * 生日年份
     */
    public String birthday_year;

    /**
     * ID
     */
    public String id;

    /**
     * 音乐
     */
    public Integer music;

    /**
     * 性别
     */
    public String sex;

    /**
     * 姓名
     */
    public String name;

    /**
     * 分享地址
     */
    public String share_go_url;

    /**
     * 介绍
     */
    public String share_description;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 生日图
     */
    public String cemetery_birthday_pic;

    /**
     * 分享背景图
     */
    public String share_bg;

    /**
     * 祭拜图
     */
    public String cemetery_tribute_pic;

    /**
     * 纪念馆图片
     */
    public String cemetery_pic;
}
