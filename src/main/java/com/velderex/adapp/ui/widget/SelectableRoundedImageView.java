/*
 * Clips the image to a rounded rectangle by giving the view an outline provider and turning on
 * outline clipping. The corner radius is one eighth of the current width, so a 96 px wide view
 * gets 12 px corners.
 */
package com.velderex.adapp.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners, as the avatars and article images show.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 8f);
            }
        });
        setClipToOutline(true);
    }
}
