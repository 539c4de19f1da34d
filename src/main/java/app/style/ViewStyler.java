package app.style;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Styles the cart rows' views.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    /**
     * Tints the icon: {@code color} as it stands, {@code pressedColor} while it is pressed or
     * selected.
     */
    public static void applyIconColors(ImageView icon, int color, int pressedColor) {
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{pressedColor, pressedColor, color});
        ImageViewCompat.setImageTintList(icon, tint);
    }
}
