package com.velderex.adapp.ui.widget.lookimages;

import android.content.Context;

/**
 * Sizes for laying out pictures: dp to pixels and the screen width.
 */
public class MeasureUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
