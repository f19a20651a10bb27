/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), which no registry
 * here serves: given the view inflated from the layout of OptionsPickerBuilder.setLayoutRes, so
 * that the screen can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
