/*
 * Holds share settings (invite code, URL, title, description, image), the creator's name and
 * avatar, and five groups, each with a count string and a SurnameZpXs list. Nothing here ties a
 * count to its list's size.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameZpXsData {

    public String invite_code;
    public String share_url;
    public String share_title;
    public String share_desc;
    public String share_img;
    public String msz_count;
    public String hz_count;
    public String cw_count;
    public String wy_count;
    public String fk_count;
    public String create_user_username;
    public String create_user_avatar;
    public List<SurnameZpXs> msz_list;
    public List<SurnameZpXs> hz_list;
    public List<SurnameZpXs> cw_list;
    public List<SurnameZpXs> wy_list;
    public List<SurnameZpXs> fk_list;

}
