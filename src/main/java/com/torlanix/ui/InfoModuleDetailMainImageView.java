package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An info module article's main picture: full width, as tall as the loaded picture's aspect ratio
 * makes it at that width (a 600x300 picture on a 1080px row is 540px tall); before a picture is
 * loaded it measures as a plain image view.
 */
public class InfoModuleDetailMainImageView extends AppCompatImageView {

    public InfoModuleDetailMainImageView(Context context) {
        this(context, null);
    }

    public InfoModuleDetailMainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            int height = (int) ((long) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }
    }
}
