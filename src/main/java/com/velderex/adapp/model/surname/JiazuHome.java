/*
 * Serializable family record: name, creator, precepts, family tree image, location split into
 * province, city, area and address, ranking, privileges and thumbnail. addtime comes both raw and
 * as text. status, is_default and is_family_hall are primitive ints, so a missing value reads as 0
 * rather than null. Every other field is a string.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

public class JiazuHome implements Serializable {

    /**
     * 家训
     */
    public String precepts;

    /**
     * 家谱图
     */
    public String jia_pu_url;

    /**
     * 创建人
     */
    public String creater;

    /**
     * 家族名称
     */
    public String name;

    /**
     * 状态
     */
    public int status;

    /**
     * 类别
     */
    public String category;

    /**
     * ID
     */
    public String id;

    /**
     * 省份
     */
    public String province;

    /**
     * 地区
     */
    public String area;

    /**
     * 地址
     */
    public String address;

    /**
     * 城市
     */
    public String city;

    /**
     * 描述
     */
    public String content;

    /**
     * 添加时间
     */
    public String addtime;

    /**
     * 添加时间
     */
    public String addtime_text;

    /**
     * 排名
     */
    public String ranking;

    /**
     * 是默认
     */
    public int is_default;

    /**
     * 是否家庙
     */
    public int is_family_hall;

    /**
     * 用户ID
     */
    public String uid;

    /**
     * 个人特权
     */
    public String privileges;

    /**
     * 缩略图
     */
    public String thumbnail_image;

    /**
     * 中国地区
     */
    public String china_address;
}
