package com.velderex.adapp.model.uchatapp;

/**
 * One config entry of the chat app, looked up by id in ConstantCommunal.
 */
public class ChatConfEntity {
    public String id;
}
