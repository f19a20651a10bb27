package com.velderex.adapp.model;

/**
 * A chat room answer of AppService; only its type is used.
 */
public class ChatRoomResult {
}
