/*
 * Version check result: isupdate and enforce are ints, alongside a download URL, package size,
 * notes, and old and new version strings.
 */
package com.velderex.adapp.model.surname;

public class SurnameVersion {

    public String id;
    public String status;
    public int isupdate;
    public int enforce;
    public String downloadurl;
    public String packagesize;
    public String content;
    public String createtime;
    public String updatetime;
    public String newversion;
    public String oldversion;
}
