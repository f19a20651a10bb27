/*
 * Family home data: two JiazuHome lists, the donation account, domain and short link parts. The
 * permission flags are boxed Integers that may be null.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class JiazuHomeData {

    /**
     * 家族的列表
     */
    public List<JiazuHome> clan_family_list;

    public List<JiazuHome> family_list;

    /**
     * 家族捐赠账号
     */
    public String donation_account;

    /**
     * 权限
     */
    public Integer clan_power;

    /**
     * 域名
     */
    public String domain;

    /**
     * 是否显示编辑
     */
    public Integer editdonation_power;

    /**
     * 来源
     */
    public String short_from;

    /**
     * 短地址
     */
    public String short_id;
}
