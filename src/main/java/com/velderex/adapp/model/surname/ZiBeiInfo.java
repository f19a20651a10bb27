/*
 * Serializable entry with uid, name, id and fid strings and an int characters.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

public class ZiBeiInfo implements Serializable {
    public String uid;
    public String name;
    public String id;
    public String fid;
    public int characters;
}
