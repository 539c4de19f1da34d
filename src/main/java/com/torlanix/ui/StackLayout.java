/*
 * Lays out children in rows from left to right and starts a new row when the next child plus
 * childMargin would pass the measured width. onMeasure repeats that wrapping to find its
 * wrap-content size, and onLayout places each child at its measured size. childMargin, 10dp by
 * default, is used both between children in a row and between rows; each row is as tall as its
 * tallest child, and children are top-aligned.
 */
package com.torlanix.ui;

import app.theme.DimensionUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StackLayout extends ViewGroup {

    /**
     * Spacing in pixels. setChildMargin does not request a new layout, so a change shows up on the
     * next measure and layout pass.
     */
    public int childMargin;

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.childMargin = DimensionUtils.dpToPx(10f, this.getResources().getDisplayMetrics());
    }

    /**
     * Margin params are required because measureChildWithMargins casts each child's params to
     * MarginLayoutParams.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StackLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new StackLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The margin is added after every child and counted in the fit test. Example: width 300 and
     * 90px children with margin 10 put three children at x=0, 100 and 200 (200+90+10 is not over
     * 300); the fourth wraps to the next row.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = this.getMeasuredWidth();

        int cntChild = this.getChildCount();
        int x = 0;
        int y = 0;
        int lineHeight = 0;

        for (int i = 0; i < cntChild; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (x + childWidth + this.childMargin > width) {
                x = 0;
                y += lineHeight + this.childMargin;
                lineHeight = 0;
            }

            lineHeight = childHeight > lineHeight ? childHeight : lineHeight;

            int top = y;

            child.layout(x, top, x + childWidth, top + childHeight);

            x += childWidth + this.childMargin;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Reads this view's own params, so the parent must have assigned them before measuring.
        LayoutParams params = this.getLayoutParams();
        // Wrap sizing is used only when the spec allows it and the params ask for WRAP_CONTENT;
        // otherwise super's measurement is kept.
        boolean widthWrapContent = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)
                && (params.width == LayoutParams.WRAP_CONTENT);

        boolean heightWrapContent = (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
                && (params.height == LayoutParams.WRAP_CONTENT);

        int calculatedHeight = this.getMeasuredHeight();
        // super.onMeasure's width is the limit that both the wrap test here and onLayout use.
        int width = this.getMeasuredWidth();
        int count = this.getChildCount();
        int calculatedWidth = 0;

        if (heightWrapContent || widthWrapContent) {
            int currentWidth = 0;
            boolean isLineFirstChild = true;
            int lineHeight = 0;
            calculatedHeight = 0;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child.getVisibility() != GONE) {
                    this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                    if (isLineFirstChild) {
                        if (heightWrapContent) {
                            // The first row's height starts from its first visible child. Each
                            // row grows to its tallest child, matching the height onLayout uses.
                            calculatedHeight = child.getMeasuredHeight();
                            lineHeight = calculatedHeight;
                        }
                        isLineFirstChild = false;
                    }

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    // Uses the same fit test as onLayout. A new row adds its first child's height
                    // plus the row gap.
                    if (currentWidth + childWidth + this.childMargin > width) {
                        currentWidth = childWidth + this.childMargin;
                        calculatedHeight += childHeight + this.childMargin;
                        lineHeight = childHeight;

                    } else {
                        currentWidth += childWidth + this.childMargin;
                        // On the same row, only the amount by which the child is taller than the
                        // row is added, so the total grows to the tallest child.
                        if (childHeight > lineHeight) {
                            calculatedHeight += childHeight - lineHeight;
                            lineHeight = childHeight;
                        }
                    }
                    // Sums widths and margins across all rows and is clamped to the width below.
                    // Example: three 90px children with margin 10 and width 300 give 300.
                    calculatedWidth += childWidth + this.childMargin;
                }
            }

            // A width of 0, as with an unspecified spec, keeps the full sum.
            calculatedWidth = width == 0 || calculatedWidth < width ? calculatedWidth : width;

        } else {
            // Children still need measured sizes because onLayout reads them.
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        calculatedHeight = heightWrapContent ? calculatedHeight : this.getMeasuredHeight();

        calculatedWidth = widthWrapContent ? calculatedWidth : width;


        // resolveSize keeps each computed size within the parent's spec.
        setMeasuredDimension(View.resolveSize(calculatedWidth, widthMeasureSpec), View.resolveSize(calculatedHeight,
                heightMeasureSpec));
    }

    public void setChildMargin(int margin) {
        this.childMargin = margin;
    }

    public static final class StackLayoutParams extends ViewGroup.MarginLayoutParams {
        public StackLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public StackLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
