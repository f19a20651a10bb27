/*
 * Holds the app's single Retrofit instance, created lazily by the synchronized getInstance and
 * then shared; screens get typed API services from createService. The header interceptor reads the
 * stored user on every request, so a login or logout changes the header without rebuilding the
 * client.
 */
package com.velderex.adapp.net;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.adapp.model.surname.SurnameUserInfo;
import com.velderex.adapp.utils.GsonUtil;
import com.velderex.adapp.utils.SharedPreferenceUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the API. Each request carries the logged-in user's token
 * (from the "user" preference) in the "token" header. The base URL is SurnameUrl.BASE_URL unless
 * the system property "surname.base_url" names another one.
 */
public class SurnameHttpClientManager {
    private static SurnameHttpClientManager instance;
    private final Retrofit retrofit;

    private SurnameHttpClientManager(Context context) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read per request rather than cached, so the token stored most recently is
                    // the one sent.
                    SurnameUserInfo user = SharedPreferenceUtil.getObject(SharedPreferenceUtil.KEY_USER, SurnameUserInfo.class);
                    // No user or an empty token sends the request without the header.
                    if (user != null && !TextUtils.isEmpty(user.token)) {
                        builder.header("token", user.token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("surname.base_url", SurnameUrl.BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance().getGson()))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }

    public static synchronized SurnameHttpClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new SurnameHttpClientManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the same instance, so getInstance(ctx).getClient().createService(...) equals
     * getInstance(ctx).createService(...).
     */
    public SurnameHttpClientManager getClient() {
        return this;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
