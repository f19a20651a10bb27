/*
 * Pairs a nickname with an item name, image and quantity. toString prints all four fields quoted,
 * so a null field shows as 'null'.
 */
package com.velderex.adapp.model.surname;

public class SurnameOblationGist {

    public String nickname;
    public String quantity;
    public String name;
    public String image;

    @Override
    public String toString() {
        return "SurnameOblationGist{" +
                "nickname='" + nickname + '\'' +
                ", quantity='" + quantity + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
