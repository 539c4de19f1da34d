package app.cms.viewholder;

import android.view.View;

import app.theme.DimensionUtils;

public final class DensityUtils {

    /**
     * Converts a dp value to whole pixels using the density of the screen the view's resources
     * belong to.
     */
    public static int toPixels(View view, float dp) {
        return DimensionUtils.dpToPx(dp, view.getResources().getDisplayMetrics());
    }

}
