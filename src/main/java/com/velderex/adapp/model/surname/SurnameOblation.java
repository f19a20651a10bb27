/*
 * Serializable data holder for one offering item, with image, name, price, unit, timestamps,
 * status and buy text, all kept as strings.
 */
package com.velderex.adapp.model.surname;

import java.io.Serializable;

public class SurnameOblation implements Serializable {

    public String id;
    public String image;
    public String name;
    public String price;
    public String unit;
    public String createtime;
    public String updatetime;
    public String status;
    public String buy_text;

    /**
     * Builds a debug string of every field except buy_text. Each value is wrapped in quotes, so a
     * null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "SurnameOblation{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", unit='" + unit + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
