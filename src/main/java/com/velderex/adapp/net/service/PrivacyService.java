/*
 * Declares Retrofit endpoints for privacy and screen-capture settings, each returned as LiveData.
 * Every call except getPrivacy posts a RequestBody that the caller builds, so the caller sets its
 * content and media type.
 */
package com.velderex.adapp.net.service;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.PrivacyResult;
import com.velderex.adapp.model.Result;
import com.velderex.adapp.model.ScreenCaptureResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrivacyService {
    @POST("misc/get_screen_capture")
    LiveData<Result<ScreenCaptureResult>> getScreenCapture(@Body RequestBody body);

    /**
     * Result<Void> carries no typed payload, so callers of the set and send calls learn only what
     * the Result wrapper itself holds.
     */
    @POST("misc/set_screen_capture")
    LiveData<Result<Void>> setScreenCapture(@Body RequestBody body);

    @POST("misc/send_sc_msg")
    LiveData<Result<Void>> sendScreenShotMsg(@Body RequestBody body);

    @GET("user/get_privacy")
    LiveData<Result<PrivacyResult>> getPrivacy();

    @POST("user/set_privacy")
    LiveData<Result> setPrivacy(@Body RequestBody body);
}
