/*
 * Converts dp to pixels with the given context's display metrics by delegating to DimensionUtils.
 */
package app.widget;

import android.content.Context;

import app.theme.DimensionUtils;

public final class DimenUtils {
    public static int dpToPx(Context context, float dp) {
        return DimensionUtils.dpToPx(dp,
                context.getResources().getDisplayMetrics());
    }
}
