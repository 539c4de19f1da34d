package app.resource.resources;

import app.resources.R;

/**
 * String resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class StringResources {
    public static int ok = R.string.ok;

    private StringResources() {
    }
}
