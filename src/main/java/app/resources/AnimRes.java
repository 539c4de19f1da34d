package app.resources;

import app.resources.R;

/**
 * Anim resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class AnimRes {
    public static int enter_bottom = R.anim.enter_bottom;
    public static int none_anim = R.anim.none_anim;

    private AnimRes() {
    }
}
