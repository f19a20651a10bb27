/*
 * Plain holder with an id, a name and an add time text.
 */
package com.velderex.adapp.model.surname;

public class ZiBeiJiazu {

    public String id;
    public String name;
    public String addtime_text;
}
