package app.resources;

import app.resources.R;

/**
 * Layout resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class LayoutIds {
    public static int blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout;
    public static int icon_default_textview = R.layout.icon_default_textview;

    private LayoutIds() {
    }
}
