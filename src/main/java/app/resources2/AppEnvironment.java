/*
 * Declares the resources, drawables, context and app name that AppContainer forwards to its
 * delegate.
 */
package app.resources2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface AppEnvironment {

    Resources getResources();

    Drawable getDrawable();

    Drawable getPlaceholderDrawable();

    Context getContext();

    String getAppName();

}
