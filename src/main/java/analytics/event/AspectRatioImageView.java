/*
 * Image view that keeps the width its parent measures and derives its height from that width and
 * the two aspect fields.
 */
package analytics.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class AspectRatioImageView extends ImageView {

    public int aspectWidth;
    public int aspectHeight;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Height is width times aspectWidth/aspectHeight, e.g. width 300 with 2 and 3 gives 200,
        // which resolveSizeAndState then fits to the height spec.
        double d = (double) this.aspectWidth / this.aspectHeight;
        setMeasuredDimension(width, View.resolveSizeAndState((int) (width * d), heightMeasureSpec, 0));
    }

}
