package com.velderex.adapp.utils;

import android.content.Context;

/**
 * Screen measures for the screens' layouts.
 */
public class ComUtil {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
