package app.resources;

import app.resources.R;

/**
 * View resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class CommonIdRes {
    public static int bubble_hint_message = R.id.bubble_hint_message;

    private CommonIdRes() {
    }
}
