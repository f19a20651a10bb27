/*
 * Invite share data: title, description, small picture, target URL, invite code, QR code URL and
 * domain.
 */
package com.velderex.adapp.model.surname;

public class SurnameYaoQing {

    public String title;
    public String description;
    public String small_pic;
    public String go_url;
    public String invite_code;
    public String qrcode_url;
    public String domain;
}
