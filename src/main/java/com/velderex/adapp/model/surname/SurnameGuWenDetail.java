/*
 * Serializable advisor entry: title, description, contact name and number, image, status text,
 * content and a content link, all strings.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

/**
 * 顾问信息
 */
public class SurnameGuWenDetail implements Serializable {

    /**
     * ID
     */
    public String id;

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String description;

    /**
     * 联系人
     */
    public String contacts;

    /**
     * 文章跳转
     */
    public String content_url;

    /**
     * 状态
     */
    public String status_text;

    /**
     * 图片
     */
    public String image;

    /**
     * 联系号码
     */
    public String contact_number;

    /**
     * Second identifier string kept beside id.
     */
    public String zid;

    /**
     * 文章详情
     */
    public String content;
}
