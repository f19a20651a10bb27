package com.velderex.adapp.model;

/**
 * A request's state with its data. The task layer reads the server message as msg, the screens
 * read it as message: both hold the same text.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final int code;
    public final String msg;
    public final String message;

    public Resource(Status status, T data, int code, String msg) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.message = msg;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 1, null);
    }

    public static <T> Resource<T> error(int code, T data) {
        return new Resource<>(Status.ERROR, data, code, null);
    }

    public static <T> Resource<T> error(int code, T data, String msg) {
        return new Resource<>(Status.ERROR, data, code, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }
}
