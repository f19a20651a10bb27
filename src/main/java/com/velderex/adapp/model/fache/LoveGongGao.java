/*
 * Serializable announcement record with title, content, status, user id, and add time both raw and
 * as text; every field, ids included, is a string.
 */
package com.velderex.adapp.model.fache;

import java.io.Serializable;

public class LoveGongGao implements Serializable {

    /**
     * 状态
     */
    public String status;

    /**
     * 用户id
     */
    public String uid;

    /**
     * id
     */
    public String id;

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 内容
     */
    public String content;

    /**
     * 标题
     */
    public String title;

    /**
     * 时间
     */
    public String add_time_text;

    /**
     * ID
     */
    public String fid;
}
