package com.velderex.adapp.model.surname;

/**
 * 创建父级
 */
public class CreateF {

    /**
     * 添加时间
     */
    public String addtime_text;

    /**
     * 家族id
     */
    public String id;

    /**
     * 家族名称
     */
    public String name;
}
