/*
 * Wraps an inflated title-bar layout in a RelativeLayout and gives callers its back button, title
 * and two right-hand controls. The constructor inflates the layout into this view and caches the
 * four children by id, and every setter afterwards only touches those cached views. The right-hand
 * image and text are made visible only when a caller asks for them, either through getBtnRight or
 * through one of the right-click setters.
 */
package com.velderex.adapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.adapp.R;

/**
 * The title bar of the titled screens: a back button on the left, the title, and a right button
 * that is either an image or a text.
 */
public class UchatTitleWriteBar extends RelativeLayout {
    private final ImageView btnLeft;
    private final TextView tvTitle;
    private final ImageView btnRight;
    private final TextView tvRight;

    public UchatTitleWriteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the attached root puts the children inside this view, so the
        // lookups below find them; they must come after this call.
        LayoutInflater.from(context).inflate(R.layout.view_title_write_bar, this);
        btnLeft = findViewById(R.id.btn_left);
        tvTitle = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.btn_right);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Fetching the image also shows it, even when the caller only wants to read it.
     */
    public ImageView getBtnRight() {
        btnRight.setVisibility(VISIBLE);
        return btnRight;
    }

    public void setOnBtnLeftClickListener(OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setOnBtnRightClickListener(OnClickListener listener) {
        btnRight.setVisibility(VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    /**
     * This overload uses the text control instead of the image, and leaves the image's visibility
     * as it was.
     */
    public void setOnBtnRightClickListener(String text, OnClickListener listener) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }
}
