/*
 * Starts a fixed Activity class from a given Context, optionally adding extras and replacing the
 * intent flags first. On low memory it opens the home activity and shows a toast, then still
 * starts the target.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.launcher.NavigationAction2;
import app.navigation.AppNavigator;
import app.resources.StringIds;
import app.util.DeviceUtils;

public final class ActivityLaunchAction implements NavigationAction2 {

    public Class<? extends Activity> activityClass;
    public Bundle extras = null;
    /**
     * -1 means keep the flags the Intent was created with; any other value replaces them all
     * through setFlags.
     */
    public int flags = -1;

    public boolean finishOnLaunch = false;


    @Override
    public void launch(@Nullable Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, activityClass);

        if (extras != null) {
            intent.putExtras(extras);
        }

        if (flags != -1) {
            intent.setFlags(flags);
        }

        if (DeviceUtils.isLowMemory()) {
            AppNavigator.openHomeActivity(context);
            Toast.makeText(context, context.getString(StringIds.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports the finishOnLaunch field, which is false unless a caller sets it.
        return finishOnLaunch;
    }

}
