package app.resources;

import app.resources.R;

/**
 * Drawable resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class BackgroundDrawableRes {
    public static int bg_default = R.drawable.bg_default;
    public static int bg_default_wide = R.drawable.bg_default_wide;
    public static int bg_login_input_phone_error_et = R.drawable.bg_login_input_phone_error_et;
    public static int bg_login_input_phone_et = R.drawable.bg_login_input_phone_et;
    public static int bg_transparent = R.drawable.bg_transparent;
    public static int blur = R.drawable.blur;
    public static int ic_notification = R.drawable.ic_notification;

    private BackgroundDrawableRes() {
    }
}
