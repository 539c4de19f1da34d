/*
 * Gives one process-wide AppEnvironment that forwards every call to the delegate field. The
 * delegate must be set before any getter is used, or the call throws NullPointerException.
 * getInstance creates the single instance lazily with double-checked locking, and the volatile
 * field makes the fully built instance visible to other threads.
 */
package app.resources2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class AppContainer implements AppEnvironment {

    public static volatile AppContainer instance;

    public AppEnvironment delegate;

    public static AppContainer getInstance() {
        if (instance == null) {
            synchronized (AppContainer.class) {
                if (instance == null) {
                    instance = new AppContainer();
                }
            }
        }
        return instance;
    }

    @Override
    public Resources getResources() {
        return delegate.getResources();
    }

    @Override
    public Drawable getDrawable() {
        return delegate.getDrawable();
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return delegate.getPlaceholderDrawable();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public String getAppName() {
        return delegate.getAppName();
    }

}
