/*
 * Data holder for a contact entry: image, QR code, name, weixinid, and a type and a flag, each
 * with display text.
 */
package com.velderex.adapp.model.surname;

public class SurnameServices {

    public String id;
    public String image;
    public String qrcode;
    public String name;
    public String weixinid;
    public String type;
    public String type_text;
    public String flag;
    public String flag_text;
}
