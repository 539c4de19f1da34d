/*
 * Implements AppEnvironment by reading from AppContextHolder. Resources and the context come from
 * its context field, and the two drawables come from its application's resources. The name is a
 * fixed string. Both holder fields must be set before any getter runs, because each getter
 * dereferences them directly.
 */
package app.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.environment.AppEnvironment;

import org.jetbrains.annotations.NotNull;

public final class AppEnvironmentImpl implements AppEnvironment {

    @Override
    @NonNull
    public final Resources getAppResources() {
        return AppContextHolder.context.getResources();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    public final Drawable getLogoDrawable() {
        // The one-argument getDrawable takes no theme, and the lint warning for it is suppressed
        // above. getBrandLogoDrawable below loads its drawable the same way.
        return AppContextHolder.application.getResources().getDrawable(DrawableIds.logo_nav);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    public final Drawable getBrandLogoDrawable() {
        return AppContextHolder.application.getResources().getDrawable(DrawableIds.shoplogo_brand);
    }

    @Override
    @NonNull
    public final Context getAppContext() {
        return AppContextHolder.context;
    }

    @Override
    @NotNull
    public final String getAppName() {
        // Returns a literal rather than a string resource, so the name does not change with the
        // device locale.
        return "Storefront";
    }
}
