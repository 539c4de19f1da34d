package app.resources;

import app.resources.R;

/**
 * Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorIds {
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;

    private ColorIds() {
    }
}
