/*
 * Image view whose measured size comes from the sizes in the measure specs and its padding,
 * ignoring the spec modes and the drawable.
 */
package analytics.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class SquareImageView2 extends ImageView {

    public SquareImageView2(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int w, int h) {
        int width;
        int height;

        float paddingX = getPaddingLeft() + getPaddingRight();
        float paddingY = getPaddingTop() + getPaddingBottom();
        // More horizontal padding: only the width has the padding taken off, e.g. a width spec of
        // 200 with 20+20 padding gives 160.
        if (paddingX > paddingY) {
            width = Math.round(View.MeasureSpec.getSize(w) - paddingX);
            // The height is taken from the size of the height measure spec.
            height = h;
            height = Math.round(View.MeasureSpec.getSize(height));
        } else if (paddingX < paddingY) {
            height = Math.round(View.MeasureSpec.getSize(h) - paddingY);
            width = w;
            width = Math.round(View.MeasureSpec.getSize(width));
        } else {
            width = Math.round(View.MeasureSpec.getSize(w) - paddingX);
            height = Math.round(width);
        }

        setMeasuredDimension(width, height);
    }

}
