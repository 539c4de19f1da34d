package resources;

import app.resources.R;

/** Layout ids the screenshot alert reads. */
public final class Layouts {
    public static int layout_screenshot_detect_alert = R.layout.layout_screenshot_detect_alert;
}
