package com.velderex.adapp.ui.view.marqueue;

import android.view.View;

/**
 * Clicks on a marquee: on one of its texts (with that text's position in the list given) or on
 * the marquee as a whole.
 */
public interface MarqueeTextViewClickListener {

    void onClick(View textView, int position);

    void onClick(View itemView);
}
