/*
 * Named elevation steps, each bound to a dimension resource, with helpers that apply a step to an
 * activity's support action bar or to a view. DontChange and null leave the target as it is.
 */
package app.theme;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.resources.CmsDimens;

public enum ElevationLevel {
    DontChange(CmsDimens.elevation_level_dont_change),
    LevelZero(CmsDimens.elevation_level_0),
    LevelOne(CmsDimens.elevation_level_1);
    @DimenRes
    private int mLevel;

    ElevationLevel(@DimenRes int level) {
        this.mLevel = level;
    }

    public static void elevate(AppCompatActivity activity, ElevationLevel level) {
        if (activity == null) {
            return;
        }
        // Without a support action bar there is nothing to elevate, so the method returns quietly.
        if (activity.getSupportActionBar() == null) {
            return;
        }
        if (level != null && level != DontChange) {
            ActionBar bar = activity.getSupportActionBar();
            // Any exception while setting the elevation is printed and swallowed rather than
            // passed to the caller.
            try {
                bar.setElevation(level.getElevationInPx(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void elevate(View activity, ElevationLevel level) {
        if (level != null && level != DontChange && activity != null) {
            ViewCompat.setElevation(activity, level.getElevationInPx(activity.getContext()));
        }
    }

    /**
     * getDimension returns the resource in pixels for the current density, possibly fractional.
     */
    private float getElevationInPx(@NonNull Context context) {
        return context.getResources().getDimension(mLevel);
    }
}
