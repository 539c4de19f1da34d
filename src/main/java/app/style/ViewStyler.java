package app.style;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import androidx.core.widget.ImageViewCompat;

/**
 * Styles the cart rows' views.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    /**
     * Gives the view's background the theme {@code color} (the description page's zoom buttons),
     * the colour kept on the view under the style's id.
     */
    public static void applyStyle(View view, int styleId, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        view.setTag(styleId, color);
    }

    /**
     * Tints the icon: {@code color} as it stands, {@code pressedColor} while it is pressed or
     * selected.
     */
    public static void applyIconColors(ImageView icon, int color, int pressedColor) {
        ImageViewCompat.setImageTintList(icon, colorStateListOf(color, pressedColor));
    }

    /** {@code color} as it stands, {@code pressedColor} while pressed or selected (the reach-quantity page's marks). */
    public static ColorStateList colorStateListOf(int color, int pressedColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{pressedColor, pressedColor, color});
    }
}
