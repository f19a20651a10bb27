/*
 * Stand-in for MobSDK (com.mob), the share SDK's context holder, which no registry here serves.
 * It keeps the application context that the share code reads.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
