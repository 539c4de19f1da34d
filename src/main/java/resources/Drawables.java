package resources;

import app.resources.R;

/** Drawable ids the screenshot alert reads. */
public final class Drawables {
    public static int bg_sreenshot_alert = R.drawable.bg_sreenshot_alert;
}
