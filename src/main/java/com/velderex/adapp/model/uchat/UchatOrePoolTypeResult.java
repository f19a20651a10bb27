package com.velderex.adapp.model.uchat;

/**
 * An answer of the chat service (UchatService); UchatJieFengDialog shows its two prices.
 */
public class UchatOrePoolTypeResult {
    public String id;
    public String active_price;
    public String active_price2;
}
