/*
 * Immutable wrapper around one Activity, handed to the click listeners that finish it.
 */
package app.resource;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity2) {
        this.activity = activity2;
    }
}
