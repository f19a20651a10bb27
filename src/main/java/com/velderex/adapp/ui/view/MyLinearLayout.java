/*
 * Lays out its children in a diagonal staircase: each child's top-left corner sits at the previous
 * child's bottom-right corner. onMeasure sums the children's widths and heights for any dimension
 * that is not EXACTLY. onLayout then places the children one after another using those measured
 * sizes, so measurement must finish first.
 */
package com.velderex.adapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayout extends ViewGroup {
    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // measureChild passes this view's own specs, adjusted for padding, so each child is
            // measured against the full parent size and not the space left after earlier children.
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            allHeight += measuredHeight;
            allWidth += measuredWidth;
        }

        int realWidth;
        int realHeight;
        if (widthMode == MeasureSpec.EXACTLY) {
            realWidth = widthSize;
        }else {
            // For AT_MOST and UNSPECIFIED the sum is used even when it is larger than widthSize.
            // For example, children of 100x40 and 60x20 give 160x60.
            realWidth = allWidth;
        }

        if (headMode == MeasureSpec.EXACTLY) {
            realHeight = headSize;
        }else {
            realHeight = allHeight;
        }
        setMeasuredDimension(realWidth,realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement starts at 0,0 and ignores padding and the l/t arguments. With the 100x40 and
        // 60x20 children, the first goes to (0,0,100,40) and the second to (100,40,160,60).
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            right = left + measuredWidth;
            bottom = top+ measuredHeight;
            child.layout(left,top,right,bottom);
            // Both the x and y cursors advance to the corner just filled, which produces the
            // diagonal.
            top = bottom;
            left = right;

        }
    }
}
