package com.velderex.adapp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places a view at a position inside its parent so that the position outlives the parent's next
 * layout pass: left and top become the view's left and top margins.
 */
public class WidgetController {

    public static void setLayout(View view, int x, int y) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = x;
            margins.topMargin = y;
            view.setLayoutParams(margins);
        }
    }
}
