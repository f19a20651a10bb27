/*
 * One family tree member as strings: own id, name, photo, birthday, sex, generation name and
 * level. Links to father, mother, spouse and parents are by id. Single and plural forms of the
 * father and mother ids exist side by side.
 */
package com.velderex.adapp.model.surname;

/**
 * 用户资料
 */
public class SurnameFamilyMember {

    /**
     * 父亲ID
     */
    public String fatherId;
    /**
     * 配偶ID
     */
    public String spouseId;
    /**
     * 母亲ID
     */
    public String motherId;
    /**
     * 家族成员ID
     */
    public String memberId;

    /**
     * 母亲IDs
     */
    public String mothersId;

    /**
     * 家族成员名称
     */
    public String memberName;
    /**
     * 家族成员生日
     */
    public String birthday;

    public String die_time_text;

    /**
     * 父亲IDs
     */
    public String fathersId;

    /**
     * 家族成员头像
     */
    public String memberImg;

    public String call;
    /**
     * 成员性别
     */
    public String sex;
    /**
     * 字辈
     */
    public String zi_bei;

    /**
     * 夫妻信息
     */
    public String mate_id;

    /**
     * 辈分
     */
    public String level;

    /**
     * 父母ID
     */
    public String parent_id;
}
