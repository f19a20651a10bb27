/*
 * Data holder for one entry: a quantity, a status, and a time both raw and as text.
 */
package com.velderex.adapp.model.surname;

public class SurnameQianBaoDetails {

    public String quantity;
    public String status;
    public String time;
    public String time_text;
}
