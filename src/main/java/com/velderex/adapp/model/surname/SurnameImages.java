package com.velderex.adapp.model.surname;

/**
 * 获取图片
 */
public class SurnameImages {

    /**
     * 图片地址
     */
    public String avatar;

    /**
     * 昵称
     */
    public String nickname;
}
