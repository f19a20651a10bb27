/*
 * Stacks its children vertically, with each one shifted left by the width of the child before it,
 * starting from an x of 75dp. onMeasure reports the summed child widths and heights unless a
 * dimension is EXACTLY. onLayout converts 75dp to pixels through dip2px and then walks the
 * children top to bottom.
 */
package com.velderex.adapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutleft extends ViewGroup {
    public MyLinearLayoutleft(Context context) {
        this(context, null);
    }

    public MyLinearLayoutleft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayoutleft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int headMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int headSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int allHeight = 0;
        int allWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            allHeight += measuredHeight;
            allWidth += measuredWidth;
        }

        int realWidth;
        int realHeight;
        // As in the non-EXACTLY case below, the summed width ignores the fact that children
        // overlap horizontally, so the reported width can be larger than what the layout actually
        // covers.
        if (widthMode == MeasureSpec.EXACTLY) {
            realWidth = widthSize;
        } else {
            realWidth = allWidth;
        }

        if (headMode == MeasureSpec.EXACTLY) {
            realHeight = headSize;
        } else {
            realHeight = allHeight;
        }
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * Converts dp to pixels by multiplying by the display density, rounding to the nearest integer
     * by adding 0.5 before truncation. At density 2.0, 75dp gives 75*2+0.5=150.5, which becomes
     * 150. At density 1.5, it gives 113.
     */
    public int dip2px(float dpValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The starting x depends only on density and ignores padding and the l/t arguments.
        int left = dip2px(75);
        int top = 0;
        int right = 0;
        int bottom = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            // bottom starts at 0, so the first child is placed at top 0 and each later child
            // starts where the previous one ended.
            top = bottom;
            bottom = top + measuredHeight;
            child.layout(left, top, left + measuredWidth, bottom);
            // left can become negative. At density 2.0, children of 100x40 and 60x20 go to
            // (150,0,250,40) and (50,40,110,60), and the next child would start at x -10.
            left = left - measuredWidth;
        }
    }
}
