/*
 * Data holder for a goods category, with a parent id pid, image, name, weigh and timestamps.
 */
package com.velderex.adapp.model.surname;

public class SurnameShopCats {

    public String createtime;
    public String updatetime;
    public String id;
    public String pid;
    public String image;
    public String name;
    public String weigh;
}
