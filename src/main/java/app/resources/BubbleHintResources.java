package app.resources;

import app.resources.R;

/**
 * Layout resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class BubbleHintResources {
    public static int bubble_hint_top = R.layout.bubble_hint_top;

    private BubbleHintResources() {
    }
}
