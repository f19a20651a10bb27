/*
 * Serializes a parameter map with the app's shared Gson into a UTF-8 JSON request body for
 * Retrofit calls.
 */
package com.velderex.adapp.net;

import com.velderex.adapp.utils.GsonUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtil {
    /**
     * Turns the parameters into a JSON request body.
     */
    public static RequestBody createJsonRequest(Map<String, Object> paramsMap) {
        String json = GsonUtil.getInstance().getGson().toJson(paramsMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
