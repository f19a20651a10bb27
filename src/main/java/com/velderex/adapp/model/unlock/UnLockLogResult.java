package com.velderex.adapp.model.unlock;

/**
 * An unlock log answer of the chat service (UchatService); only its type is used.
 */
public class UnLockLogResult {
}
