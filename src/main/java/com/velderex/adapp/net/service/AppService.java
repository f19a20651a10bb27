/*
 * Declares Retrofit endpoints for general app data. A chat room list and client version info
 * arrive as LiveData, while file downloads use a plain Call.
 */
package com.velderex.adapp.net.service;

import androidx.lifecycle.LiveData;

import com.velderex.adapp.model.ChatRoomResult;
import com.velderex.adapp.model.Result;
import com.velderex.adapp.model.VersionInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppService {
    @GET("misc/demo_square")
    LiveData<Result<List<ChatRoomResult>>> getDiscoveryChatRoom();

    @GET("misc/client_version")
    LiveData<VersionInfo> getNewVersion();

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
