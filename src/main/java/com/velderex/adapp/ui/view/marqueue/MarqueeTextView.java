/*
 * Wraps a MarqueeTextView2 that fills this frame, sets its text to white, and turns each offering
 * record into one line of text for it. Clicks and release calls pass straight through to the inner
 * marquee.
 */
package com.velderex.adapp.ui.view.marqueue;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velderex.adapp.model.surname.SurnameOblationGist;

import java.util.ArrayList;
import java.util.List;

/**
 * The memorial page's scrolling line of offerings: "who offered how many of what", one text per
 * SurnameOblationGist, in light text over the dark page.
 */
public class MarqueeTextView extends FrameLayout {
    private final MarqueeTextView2 marquee;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marquee = new MarqueeTextView2(context);
        // The colour must be set before texts are given, because the inner view applies it only to
        // the TextViews it creates later.
        marquee.setTextColor(Color.WHITE);
        addView(marquee, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextArraysAndClickListener(List<SurnameOblationGist> gists, MarqueeTextViewClickListener listener) {
        List<String> texts = new ArrayList<>();
        for (SurnameOblationGist gist : gists) {
            // Each record becomes one text, in list order, so the position a click reports is the
            // index into gists.
            texts.add(gist.nickname + " 献上 " + gist.name + " x" + gist.quantity);
        }
        marquee.setTextArraysAndClickListener(texts, listener);
    }

    public void releaseResources() {
        marquee.releaseResources();
    }
}
