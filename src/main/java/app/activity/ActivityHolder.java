package app.activity;

import android.app.Activity;

import navigation.Navigator;

/**
 * Mutable holder pairing an activity with its navigator; both fields may be null.
 */
public final class ActivityHolder {
    public Activity activity;
    public Navigator navigator;
}
