/*
 * Loads the default SharedPreferences once, in the constructor through DefaultPrefs, and hands out
 * that same instance on every getPrefs call.
 */
package app.coupon.repo;

import android.content.Context;
import android.content.SharedPreferences;

import app.cookie.DefaultPrefs;

public final class SharedPreferencesHolder {

    public final SharedPreferences preferences;

    public SharedPreferencesHolder(Context context) {
        SharedPreferences preferences = DefaultPrefs.getPreferences(context);
        this.preferences = preferences;
    }

    /** The preferences, as the coupon list reads them. */
    public SharedPreferences getPrefs() {
        return preferences;
    }
}
