package com.velderex.adapp.model.surname;

/**
 * 城市
 */
public class SurnameCity {
    /**
     * 城市ID
     */
    public String id;

    /**
     * 父级ID
     */
    public String pid;

    /**
     * 城市名称
     */
    public String name;

    /**
     * 级别
     */
    public String level;
}
