/*
 * Receives either an int failure code or a typed success result.
 */
package com.velderex.adapp.common;

public interface ResultCallback<Result> {
    void onFail(int code);

    void onSuccess(Result result);
}
