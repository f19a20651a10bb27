/*
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary), which no registry here serves: a
 * view that shows its children one after another. startViewAnimator starts the turns and
 * stopViewAnimator stops them.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class TextBannerView extends ViewFlipper {
    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startViewAnimator() {
        startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
