package com.velderex.adapp;

import android.app.Application;

import com.mob.MobSDK;

/**
 * The application: keeps itself for SharedPreferenceUtil and the family tree, and gives the
 * share SDK its context.
 */
public class SealApp extends Application {
    private static SealApp application;

    public static SealApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MobSDK.init(this);
    }
}
