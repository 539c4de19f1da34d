package app.resources;

import app.resources.R;

/**
 * Anim resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class AnimResources {
    public static int enter_right = R.anim.enter_right;
    public static int none_anim = R.anim.none_anim;

    private AnimResources() {
    }
}
