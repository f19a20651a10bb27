package com.velderex.adapp.model.uchat;

/**
 * An answer of the chat service (UchatService); only its type is used.
 */
public class UchatAllOTCResult {
}
