/*
 * Static holder for the application, its context, an activity and a shared instance; the getters
 * return the fields as they are, which stay null until other code assigns them.
 */
package app.resource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.cms.view.FragmentFactory2;

public final class AppContextHolder {
    public FragmentFactory2 helper;
    public static AppContextHolder instance;
    public static Context context;
    public static Application application;
    public static Activity activity;

    public static Application getApplication() {
        return application;
    }

    /** The application context (set at start). */
    public static Context getAppContext() {
        return context;
    }
}
