/*
 * Converts between dp, sp and pixels, and sizes text from a styled attribute, with resource reads
 * going through AppContainer.
 */
package app.theme;

import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import v3.AppContainer;

public final class DimensionUtils {


    public static int getDimensionPixelSize2(@DimenRes int resId) {
        return AppContainer.getInstance().resourceProvider.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Rounds to the nearest pixel, e.g. 2dp at density 2.75 is 5.5 and becomes 6.
     */
    public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics
        ));
    }

    /**
     * Treats px as dp, converts it to pixels, then divides by scaledDensity and truncates. With
     * density and scaledDensity both 2, an input of 10 gives 20, then 10.
     */
    public static int pxToSp(float px, DisplayMetrics displayMetrics) {
        float density = displayMetrics.scaledDensity;
        return (int) (dpToPx(px, displayMetrics) / density);
    }

    public static void applyTextSizeFromAttr(TypedArray attributes, TextView textView, int attrIndex, int defaultSizeSp) {
        float textSize = attributes.getDimension(attrIndex, -1);
        // -1 marks a missing attribute. The default sp size is then turned into whole pixels, e.g.
        // 14sp at scaledDensity 3 gives 42.
        if (textSize == -1) {
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultSizeSp,
                    AppContainer.getInstance().resourceProvider.getResources().getDisplayMetrics());
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
