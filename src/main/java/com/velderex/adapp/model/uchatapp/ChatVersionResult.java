package com.velderex.adapp.model.uchatapp;

/**
 * The chat app's version answer (UchatAppService); only its type is used.
 */
public class ChatVersionResult {
}
