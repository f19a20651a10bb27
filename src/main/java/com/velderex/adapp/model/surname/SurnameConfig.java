/*
 * Three link strings: registration, about and memorial pages.
 */
package com.velderex.adapp.model.surname;

public class SurnameConfig {

    /**
     * 免费注册
     */
    public String reg_url;

    /**
     * 关于我们
     */
    public String about_url;

    /**
     * 纪念馆链接
     */
    public String cemetery_url;
}
