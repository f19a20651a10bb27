/*
 * Serializable generation-name entry with title, name, description, image, content, content link,
 * status text and create time, all strings.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

/**
 * 字辈字派
 */
public class SurnameHomeZiBeiZiPai implements Serializable {

    /**
     * 标题
     */
    public String title;

    /**
     * 状态
     */
    public String status_text;

    /**
     * 内容链接
     */
    public String content_url;

    /**
     * ID
     */
    public String id;

    public String createtime;

    /**
     * 描述
     */
    public String description;

    /**
     * 名称
     */
    public String name;

    public String image;

    public String content;
}
