/*
 * Makes the image view square after normal measurement, using the accordingTo attribute. 0, the
 * default, copies the measured width into the height; 1 copies the height into the width; any
 * other value keeps the normal measurement.
 */
package com.torlanix.ui;

import app.resource.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public int accordingTo = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute is read only when present, so an absent attribute keeps the field's
        // initial 0, and the TypedArray is recycled after the read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.SquareImageView, 0, 0);
        if (a.hasValue(StyleableAttrs.SquareImageView_accordingTo)) {
            accordingTo = a.getInt(StyleableAttrs.SquareImageView_accordingTo, 0);
        }
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 200x150 measurement becomes 200x200 with mode 0 and 150x150 with mode 1.
        if (accordingTo == 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        } else if (accordingTo == 1) {
            int height = getMeasuredHeight();
            setMeasuredDimension(height, height);
        }

    }

}
