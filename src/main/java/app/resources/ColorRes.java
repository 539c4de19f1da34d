package app.resources;

import app.resources.R;

/**
 * Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorRes {
    public static int blur_background = R.color.blur_background;
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
    public static int cms_color_black_alpha_70 = R.color.cms_color_black_alpha_70;
    public static int cms_color_black_200 = R.color.cms_color_black_200;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_black_5 = R.color.cms_color_black_5;
    public static int cms_color_black_735 = R.color.cms_color_black_735;
    public static int cms_color_black_865 = R.color.cms_color_black_865;
    public static int cms_color_black_946 = R.color.cms_color_black_946;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_regularYellow = R.color.cms_color_regularYellow;
    public static int cms_color_white = R.color.cms_color_white;
    public static int cms_text_default_color = R.color.cms_text_default_color;
    public static int default_main_theme_color = R.color.default_main_theme_color;

    private ColorRes() {
    }
}
