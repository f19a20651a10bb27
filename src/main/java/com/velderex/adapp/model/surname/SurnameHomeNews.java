/*
 * One home news item: title, description, image, status text, create time and a content link, all
 * strings.
 */
package com.velderex.adapp.model.surname;

public class SurnameHomeNews {

    /**
     * 描述
     */
    public String description;

    /**
     * 文章内容跳转链接
     */
    public String content_url;

    /**
     * ID
     */
    public String id;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 状态
     */
    public String status_text;

    /**
     * 标题
     */
    public String title;

    public String image;
}
