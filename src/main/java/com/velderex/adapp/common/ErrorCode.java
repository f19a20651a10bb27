package com.velderex.adapp.common;

/**
 * The app's error codes; ApiErrorCodeMap adds a path prefix to a server result code and keeps only
 * the sums known here.
 */
public enum ErrorCode {
    UNKNOWN_ERROR(-1),
    API_ERR_OTHER(1);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN_ERROR;
    }
}
