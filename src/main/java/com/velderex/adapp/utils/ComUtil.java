/*
 * Converts dp to whole pixels with the display density, reads the screen width, and builds a
 * centred, padded text header for lists while they refresh.
 */
package com.velderex.adapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velderex.adapp.R;

/**
 * Screen measures for the screens' layouts.
 */
public class ComUtil {
    public static int dpToPx(Context context, float dp) {
        // This rounds rather than truncates: 5 dp at density 1.5 is 7.5, which becomes 8 px, not
        // 7.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The header a pull-to-refresh layout shows while it refreshes. */
    public static View refresh(Activity activity) {
        TextView header = new TextView(activity);
        header.setGravity(Gravity.CENTER);
        // The header gets 12 dp of padding above and below, with no side padding.
        header.setPadding(0, dpToPx(activity, 12), 0, dpToPx(activity, 12));
        header.setText(R.string.home_refreshing);
        header.setTextColor(activity.getResources().getColor(R.color.c_666666));
        return header;
    }
}
