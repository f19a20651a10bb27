package com.velderex.adapp.model.surname;

import java.util.List;

/**
 * 获取族中成员数据
 */
public class SurnameFamilyMemberData {

    /**
     * 总条数
     */
    public String total;

    /**
     * 家族成员数据
     */
    public List<SurnameFamilyMember> data;
}
