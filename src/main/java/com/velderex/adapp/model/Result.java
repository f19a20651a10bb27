package com.velderex.adapp.model;

/**
 * The envelope of every API answer: code 1 is success, anything else an error with msg.
 */
public class Result<T> {
    public int code;
    public String msg;
    public String time;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
