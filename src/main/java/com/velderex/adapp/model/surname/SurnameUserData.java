/*
 * Wraps one SurnameUserInfo. toString delegates to it and prints null when userinfo is unset.
 */
package com.velderex.adapp.model.surname;

public class SurnameUserData {
    public SurnameUserInfo userinfo;

    @Override
    public String toString() {
        return "SurnameUserData{" +
                "userinfo=" + userinfo +
                '}';
    }
}
