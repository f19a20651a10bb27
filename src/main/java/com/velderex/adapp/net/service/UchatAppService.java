/*
 * Declares two Retrofit POST endpoints, one fetching chat app configuration entries and one
 * fetching version-check data. Each takes a RequestBody built by the caller and returns LiveData.
 */
package com.velderex.adapp.net.service;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.Result;
import com.velderex.adapp.model.uchatapp.ChatConfEntity;
import com.velderex.adapp.model.uchatapp.ChatVersionResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UchatAppService {
    /**
     * The relative path keeps its query string, so the server routes on the control and action
     * parameters while the body carries the request data.
     */
    @POST("index.php?control=cloud&action=getConf")
    LiveData<Result<List<ChatConfEntity>>> getChatAppConf(@Body RequestBody body);

    @POST("index.php?control=index&action=checkVersion")
    LiveData<Result<ChatVersionResult>> getChatVersion(@Body RequestBody body);

}
