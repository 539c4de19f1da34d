package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A CMS banner's picture, as tall as the picture at the width it is given: from the picture's own
 * size (picWidth x picHeight, in pixels of the original) or, when a percentage is set, that share
 * of the width (a banner holder sets 1.0 for a square, 0.57 for a wide banner when the size is
 * unknown). With neither, the view measures as an image view does.
 */
public class CmsImageView extends AppCompatImageView {
    private int picHeight;
    private int picWidth;
    @Nullable
    private Double percentage;

    public CmsImageView(Context context) {
        this(context, null);
    }

    public CmsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
        requestLayout();
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
        requestLayout();
    }

    @Nullable
    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(@Nullable Double percentage) {
        this.percentage = percentage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        double ratio;
        if (percentage != null) {
            ratio = percentage;
        } else if (picWidth > 0 && picHeight > 0) {
            ratio = (double) picHeight / picWidth;
        } else {
            return;
        }
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
