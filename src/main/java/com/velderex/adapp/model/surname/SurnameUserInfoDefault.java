/*
 * Holds a family record: name, content, precepts, category, privileges, privacy, status, province,
 * city, area, address, ranking, default flag, creator and times, all strings.
 */
package com.velderex.adapp.model.surname;

public class SurnameUserInfoDefault {

    public String id;
    public String uid;
    public String name;
    public String content;
    public String precepts;
    public String category;
    public String privileges;
    public String privacy;
    public String status;
    public String province;
    public String city;
    public String area;
    public String ranking;
    public String is_default;
    public String updatetime;
    public String creater;
    public String address;
    public String thumbnail_image;
    public String addtime;
}
