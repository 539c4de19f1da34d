/*
 * Opens ContentFragmentHolderActivity with a target class name, an argument Bundle and an optional
 * intent action, all taken from public fields. forTarget builds the usual form with the redirect
 * action set, and callers may change the fields before launch. Low memory triggers the same
 * home-then-start sequence used by the activity and web view launch actions.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;

import app.launcher.NavigationAction2;
import app.navigation.AppNavigator;
import app.resources.StringIds;
import app.util.DeviceUtils;

public final class ContentFragmentLaunchAction implements NavigationAction2 {

    public Class<?> targetClass;
    public Bundle arguments;
    public String action;

    public boolean enabled;

    public ContentFragmentLaunchAction() {
        this.arguments = null;
        this.enabled = false;
    }

    /**
     * The constructor leaves arguments null and enabled false, so this sets only the target and
     * the action.
     */
    public static ContentFragmentLaunchAction forTarget(Class<?> target) {
        ContentFragmentLaunchAction launchAction = new ContentFragmentLaunchAction();
        launchAction.targetClass = target;
        launchAction.action = "com.torlanix.CONTENT_REDIRECT";

        return launchAction;
    }

    @Override
    public void launch(@Nullable Context context) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ContentFragmentHolderActivity.class);

        if (targetClass != null) {
            // A Class object cannot be put in an Intent, so its fully qualified name is passed
            // under "targetName".
            intent.putExtra("targetName", targetClass.getName());
        }

        if (arguments != null) {
            intent.putExtra("targetArguments", arguments);
        }

        if (action != null) {
            intent.setAction(action);
        }

        if (DeviceUtils.isLowMemory()) {
            AppNavigator.openHomeActivity(context);
            Toast.makeText(context, context.getText(StringIds.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

}
