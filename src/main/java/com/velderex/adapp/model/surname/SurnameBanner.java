package com.velderex.adapp.model.surname;

/**
 * banner
 */
public class SurnameBanner {

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 权重
     */
    public String weight;

    /**
     * ID
     */
    public String id;

    /**
     * banner
     */
    public String ad_file;

    /**
     * 名称
     */
    public String ad_name;

    /**
     * 父级
     */
    public String ad_pid;

    /**
     * 管理员ID
     */
    public String admin_id;

    /**
     * 链接
     */
    public String ad_url;

    /**
     * 时间
     */
    public String add_time_text;
}
