/*
 * Shrinks and fades pages as they move away from the centre. Scale and alpha fall linearly with
 * distance, with floors of 0.9 and 0.3, and pages more than one page away are held at those
 * floors.
 */
package banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScaleFadePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setScaleX(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
            view.setScaleY(MIN_SCALE);
        } else {
            // Example: position 0.25 gives scale max(0.9, 0.75) = 0.9 and alpha 0.75, so scale
            // reaches its floor well before alpha does.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float alphaFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
            view.setAlpha(alphaFactor);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
