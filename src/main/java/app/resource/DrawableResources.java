package app.resource;

import app.resources.R;

/**
 * Drawable resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class DrawableResources {
    public static int default_member_card = R.drawable.default_member_card;

    private DrawableResources() {
    }
}
