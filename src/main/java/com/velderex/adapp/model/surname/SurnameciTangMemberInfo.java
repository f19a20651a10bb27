/*
 * Member entry: avatar, id, name, level, an is_die flag, and a death time raw and as text.
 */
package com.velderex.adapp.model.surname;

public class SurnameciTangMemberInfo {

    public String avatar;
    public String is_die;
    public String id;
    public String name;
    public String level;

    public String die_time;
    public String die_time_text;
}
