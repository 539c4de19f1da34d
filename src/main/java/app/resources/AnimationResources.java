package app.resources;

import app.resources.R;

/**
 * Anim resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class AnimationResources {
    public static int enter_top = R.anim.enter_top;
    public static int leave_top = R.anim.leave_top;

    private AnimationResources() {
    }
}
