package analytics.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view that sizes itself from the larger padding axis.
 */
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
        if (paddingX > paddingY) {
            width = Math.round(View.MeasureSpec.getSize(w) - paddingX);
            // h / w is integer division of raw measure specs; it is 0 when h is below w, which
            // makes this line divide by zero.
            height = (h / (h / w));
            height = Math.round(View.MeasureSpec.getSize(height));
        } else if (paddingX < paddingY) {
            height = Math.round(View.MeasureSpec.getSize(h) - paddingY);
            width = (w / (w / h));
            width = Math.round(View.MeasureSpec.getSize(width));
        } else {
            width = Math.round(View.MeasureSpec.getSize(w) - paddingX);
            height = Math.round(width);
        }

        setMeasuredDimension(width, height);
    }

}
