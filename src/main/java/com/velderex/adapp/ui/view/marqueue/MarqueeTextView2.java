/*
 * Scrolls a horizontal row of TextViews without end by moving its own scroll position from a
 * delayed Runnable that posts itself again. setTextArraysAndClickListener rebuilds the row and
 * starts the loop. The loop then runs every 30 ms until releaseResources or detaching from the
 * window removes it. The row is padded on the left by the screen width, so the texts enter from
 * the right edge.
 */
package com.velderex.adapp.ui.view.marqueue;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A line of texts scrolling from right to left, over and over. Tapping a text reports it with its
 * position; tapping elsewhere on the line reports the line.
 */
public class MarqueeTextView2 extends HorizontalScrollView {
    /**
     * At 2 px every 30 ms, the text moves about 67 px per second.
     */
    private static final int STEP_PX = 2;
    private static final int STEP_MS = 30;

    private final LinearLayout content;
    private int textColor = Color.parseColor("#333333");
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // Scrolling happens only while the row is wider than this view; otherwise the loop
            // keeps ticking without moving. At the end it jumps back to 0, so the blank padding
            // runs again before the first text.
            int end = content.getWidth() - getWidth();
            if (end > 0) {
                scrollTo(getScrollX() >= end ? 0 : getScrollX() + STEP_PX, 0);
            }
            postDelayed(this, STEP_MS);
        }
    };

    public MarqueeTextView2(Context context) {
        this(context, null);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Shows the texts in order (after one screen width of blank) and starts scrolling. */
    public void setTextArraysAndClickListener(List<String> texts, final MarqueeTextViewClickListener listener) {
        // Removing the pending runnable first keeps repeated calls from running several loops at
        // once, which would multiply the speed.
        removeCallbacks(scroller);
        content.removeAllViews();
        content.setPadding(getResources().getDisplayMetrics().widthPixels, 0, 0, 0);
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(MarqueeTextView2.this);
                }
            }
        });
        for (int i = 0; i < texts.size(); i++) {
            // The index is copied to a final local so that each listener reports its own position.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            // The 40 dp of right padding is the gap between one text and the next.
            textView.setPadding(0, 0, (int) (40 * getResources().getDisplayMetrics().density), 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
            content.addView(textView);
        }
        // Rewinding to 0 starts the new texts from behind the screen-wide padding.
        scrollTo(0, 0);
        postDelayed(scroller, STEP_MS);
    }

    /** Stops scrolling; called when the screen goes away. */
    public void releaseResources() {
        removeCallbacks(scroller);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
