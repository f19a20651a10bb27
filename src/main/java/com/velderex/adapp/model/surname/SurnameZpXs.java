/*
 * One listed user entry: id, username, avatar and a power string.
 */
package com.velderex.adapp.model.surname;

public class SurnameZpXs {

    public String id;
    public String username;
    public String avatar;
    public String power;
}
