package app.resources;

import app.resources.R;

/**
 * Anim and Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorResources {
    public static int activity_enter_left = R.anim.activity_enter_left;
    public static int cms_color_black_350 = R.color.cms_color_black_350;
    public static int enter_bottom = R.anim.enter_bottom;
    public static int none_anim = R.anim.none_anim;

    private ColorResources() {
    }
}
