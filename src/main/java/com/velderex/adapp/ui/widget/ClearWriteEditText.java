package com.velderex.adapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the forms; shakes to point at a field that must be filled.
 */
public class ClearWriteEditText extends AppCompatEditText {

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShakeAnimation() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
