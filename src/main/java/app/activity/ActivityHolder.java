/*
 * Mutable pair of an activity and its navigator, both null until assigned.
 */
package app.activity;

import android.app.Activity;

import app.navigator.ActivityNavigator;

public final class ActivityHolder {
    public Activity activity;
    public ActivityNavigator navigator;
}
