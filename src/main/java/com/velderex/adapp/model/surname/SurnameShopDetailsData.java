/*
 * Wraps one goods detail together with a cart count kept as a string.
 */
package com.velderex.adapp.model.surname;

public class SurnameShopDetailsData {

    public SurnameShopDetails detail;
    public String cart_count;
}
