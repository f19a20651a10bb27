/*
 * Holds LNC, LNC_CNY, SNT and SNT_CNY strings with a nickname and offline_wallet_money.
 */
package com.velderex.adapp.model.surname;

public class SurnameWallterIndex {
    public String LNC;
    public String LNC_CNY;
    public String SNT_CNY;
    public String SNT;
    public String nickname;
    public String offline_wallet_money;
}
