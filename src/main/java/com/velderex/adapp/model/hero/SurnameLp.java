/*
 * Image placement: an image URL and id, with X and Y as boxed Integer coordinates.
 */
package com.velderex.adapp.model.hero;

public class SurnameLp {
    /**
     * 纵坐标
     */
    public Integer Y;

    /**
     * 图片
     */
    public String img_url;

    /**
     * ID
     */
    public String id;

    /**
     * 横坐标
     */
    public Integer X;
}
