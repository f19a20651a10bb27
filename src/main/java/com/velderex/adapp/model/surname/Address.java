package com.velderex.adapp.model.surname;

/**
 * The region of a delivery address: province, city and district names.
 */
public class Address {
    public String province;
    public String city;
    public String region;
}
