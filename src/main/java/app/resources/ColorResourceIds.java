package app.resources;

import app.resources.R;

/**
 * Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorResourceIds {
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;

    private ColorResourceIds() {
    }
}
