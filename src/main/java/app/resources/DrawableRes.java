package app.resources;

import app.resources.R;

/**
 * Drawable resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class DrawableRes {
    public static int bg_coupononly_title = R.drawable.bg_coupononly_title;

    private DrawableRes() {
    }
}
