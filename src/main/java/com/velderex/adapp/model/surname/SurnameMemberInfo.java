/*
 * Serializable member detail: name, birth and death times, martyr flag and note, family and parent
 * ids, avatar, profile, region names, and cemetery name, address and location. martyr, is_die,
 * ranking, relation, sex and userid are boxed Integers that may be null. Every other field is a
 * string, so uid is a string while userid is an Integer.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

/**
 * 获取成员详情
 */
public class SurnameMemberInfo implements Serializable {

    /**
     * 生日
     */
    public String birthday;

    /**
     * 备注
     */
    public String remark;

    /**
     * 烈士
     */
    public Integer martyr;

    /**
     * 是否逝世
     */
    public Integer is_die;

    /**
     * ID
     */
    public String id;

    /**
     * 逝去时间
     */
    public String die_time_text;

    /**
     * 逝世时间
     */
    public String die_time;

    /**
     * 状态
     */
    public String status;

    public String name;

    /**
     * 烈士备注
     */
    public String martyr_remark;

    /**
     * 族谱ID
     */
    public String fid;

    /**
     * 父级ID
     */
    public String parent_id;

    /**
     * Boxed Integer ranking that may be null.
     */
    public Integer ranking;

    /**
     * 陵园地址
     */
    public String lingyuan_address;

    /**
     * 头像地址
     */
    public String avatar;

    /**
     * 国家/省份
     */
    public String province_name;

    /**
     * 用户信息
     */
    public String profile;

    /**
     * 关系
     */
    public Integer relation;

    /**
     * 陵园名称
     */
    public String lingyuan_name;

    /**
     * 地点
     */
    public String area_name;

    /**
     * 辈分
     */
    public String level;

    /**
     * 夫妻
     */
    public String mate_id;

    /**
     * 陵园城市
     */
    public String lingyuan_city;

    /**
     * Cemetery province, alongside lingyuan_city and lingyuan_area.
     */
    public String lingyuan_province;

    /**
     * 用户名称
     */
    public String userid_name;

    /**
     * 城市
     */
    public String city_name;

    /**
     * 用户ID
     */
    public String uid;

    /**
     * 性别
     */
    public Integer sex;

    public String lingyuan_area;

    /**
     * 用户ID
     */
    public Integer userid;

}
