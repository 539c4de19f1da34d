/*
 * Opens WebViewContentActivity with a target class name, an argument Bundle and an optional
 * action, read from public fields set before launch. It uses the same "targetName" and
 * "targetArguments" keys as ContentFragmentLaunchAction.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.web.WebViewContentActivity;

import app.launcher.NavigationAction2;
import app.navigation.AppNavigator;
import app.resources.StringIds;
import app.util.DeviceUtils;

public final class WebViewLaunchAction implements NavigationAction2 {

    public Class<?> targetClass;
    public Bundle arguments;
    public String action;

    public boolean enabled;

    @Override
    public void launch(@Nullable Context context) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, WebViewContentActivity.class);

        if (targetClass != null) {
            intent.putExtra("targetName", targetClass.getName());
        }

        if (arguments != null) {
            intent.putExtra("targetArguments", arguments);
        }

        if (action != null) {
            intent.setAction(action);
        }

        // On low memory the home activity is opened and a toast shown first, and the web activity
        // is still started afterwards.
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
        // Returns the public enabled field, which is false unless a caller sets it.
        return enabled;
    }

}
