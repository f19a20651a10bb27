/*
 * Places visible children left to right in rows, starting a new row when the next child would
 * overflow the width, with an 8 dp gap between children and between rows. onMeasure and onLayout
 * walk the children with the same row-breaking rule: the first sums the size and the second places
 * each child. If the two rules ever differ, the measured height will not match the rows that are
 * laid out.
 */
package com.velderex.adapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.adapp.utils.ComUtil;

/**
 * Lays its children out left to right and wraps them onto a new row when a row is full, with a
 * small gap between children and rows (the image rows of the task screens).
 */
public class WarpLinearLayout extends ViewGroup {
    private final int space;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = ComUtil.dpToPx(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent sets no width limit, every child fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The x > 0 test means a child wider than the row is never pushed onto an empty row;
            // it starts a fresh row and sits alone there. Example: with a max of 300 and children
            // 200 and 150, the first gives x = 208, and since 208 + 150 > 300 the second child
            // wraps.
            if (x > 0 && x + childWidth > maxWidth) {
                height += rowHeight + space;
                x = 0;
                rowHeight = 0;
            }
            x += childWidth + space;
            // x already holds a trailing gap, so that gap is taken off to get the row's true
            // width.
            width = Math.max(width, x - space);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row has no gap below it, so only its height is added.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // This is the same break rule as onMeasure, with the left padding in place of zero as
            // the row start.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
