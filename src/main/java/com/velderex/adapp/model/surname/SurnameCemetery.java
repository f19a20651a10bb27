package com.velderex.adapp.model.surname;

import java.io.Serializable;

/**
 * 纪念馆成员
 */
public class SurnameCemetery implements Serializable {

    /**
     * 忌日
     */
    public String die_time_text;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 逝世时间
     */
    public String die_time;

    /**
     * 是否逝世
     */
    public String is_die;

    /**
     * ID
     */
    public String id;

    /**
     * 级别
     */
    public String level;

    /**
     * 备注
     */
    public String martyr_remark;

    /**
     * 姓名
     */
    public String name;

    /**
     * 父级ID
     */
    public String fid;

    /**
     * 性别
     */
    public String sex;

}
