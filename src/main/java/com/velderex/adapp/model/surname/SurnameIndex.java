/*
 * Home index payload: three SurnameGuWenDetail lists, plus shops, notices, banners, tasks and a
 * domain string.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameIndex {


    /**
     * 顾问栏
     */
    public List<SurnameGuWenDetail> gw_list;

    /**
     * Same SurnameGuWenDetail type as gw_list, kept as its own list.
     */
    public List<SurnameGuWenDetail> xp_list;

    /**
     * 寻根
     */
    public List<SurnameGuWenDetail> seek_roots_list;

    /**
     * 商家
     */
    public List<SurnameShop> shop_list;

    /**
     * 通知
     */
    public List<SurnameNotice> notice_list;

    /**
     * 轮播图
     */
    public List<SurnameBanner> banner;

    public List<SurnameTask> task_list;

    /**
     * 空间路径
     */
    public String domain;
}
