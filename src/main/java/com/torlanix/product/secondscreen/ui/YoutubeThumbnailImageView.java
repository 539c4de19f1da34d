package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A YouTube video's thumbnail: as wide as it is laid out and as tall as a 16:9 video frame at that
 * width, the picture cropped to fill it.
 */
public class YoutubeThumbnailImageView extends AppCompatImageView {

    public YoutubeThumbnailImageView(Context context) {
        this(context, null);
    }

    public YoutubeThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 9 / 16);
    }
}
