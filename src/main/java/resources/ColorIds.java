/*
 * Copies each colour id from app.resources.R into a non-final static int when the class is first
 * initialised, so callers read the number at run time.
 */
package resources;

import app.resources.R;

/** Colour ids the activity base classes read. */
public final class ColorIds {
    public static int bg_statusbar = R.color.bg_statusbar;
    public static int default_main_theme_color_darken = R.color.default_main_theme_color_darken;
    public static int snack_bar_background = R.color.snack_bar_background;
    /**
     * Four cms_color_ ids follow, each reading its own R.color entry.
     */
    public static int cms_color_white = R.color.cms_color_white;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_black = R.color.cms_color_black;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int transparent = R.color.transparent;
}
