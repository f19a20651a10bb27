/*
 * Holds one discovery article as public fields; the up and down counts are boxed Integers, so they
 * may be null.
 */
package com.velderex.adapp.model.discovery;

/**
 * 发现页面-文章列表
 */
public class DiscoveryArticleResult {

    /**
     * 文章id
     */
    public String article_id;

    /**
     * 点赞数
     */
    public Integer up;

    /**
     * 踩数
     */
    public Integer down;

    /**
     * 标题
     */
    public String article_title;

    /**
     * 发表时间
     */
    public String article_time;

    /**
     * banner
     */
    public String article_banner;

    /**
     * 文章描述
     */
    public String article_desc;

    /**
     * 文章链接
     */
    public String article_url;

    /**
     * Selection flag kept on the object itself, false until set.
     */
    public boolean isSelect = false;
}
