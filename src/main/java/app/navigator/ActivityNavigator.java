/*
 * Wraps a prepared Intent so callers can start an activity through the NavigationAction and
 * NavigationAction2 interfaces. Callers build the Intent elsewhere and assign it to the public
 * intent field, then call navigate, which returns without doing anything for a null Context.
 * createHomeIntent builds the home-page deep link from the same URI template.
 */
package app.navigator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.core.AppContainer;
import app.navigation.NavigationAction;
import app.navigation.NavigationAction2;
import app.resources.StringIds;

import app.util.DeviceUtils;

/**
 * 以 Activity 進行頁面跳轉的 navigator。
 *
 */
public final class ActivityNavigator implements NavigationAction, NavigationAction2 {

    public static final String schemeTemplate = AppContainer.getInstance().provider.getContext().getPackageName() +
            ".scheme.module://%1$s/";

    /**
     * No constructor fills this; it must be assigned before navigate.
     */
    public Intent intent;

    /**
     * Navigate with Activity.
     */
    @Override
    public void navigate(@Nullable Context context) {
        if (context == null) {
            return;
        }

        if (DeviceUtils.isLowMemory()) {
            Intent intent = createHomeIntent(context);
            Toast.makeText(context, context.getString(StringIds.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        }

        context.startActivity(intent);
    }

    /** [navigate] under the name the wallet's result router calls it (LoginResultRouter). */
    public void start(@Nullable Context context) {
        navigate(context);
    }

    /** An activity launch never waits for anything first. */
    @Override
    public boolean shouldIntercept() {
        return false;
    }

    /**
     * To identify clean stack entity.
     */
    @Override
    public boolean keepStack() {
        return false;
    }

    /**
     * setFlags leaves FLAG_ACTIVITY_CLEAR_TOP as the only flag, so an existing home activity is
     * brought forward and the activities above it are finished.
     */
    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String host = context.getString(StringIds.scheme_homepage);
        String format = schemeTemplate;
        intent.setData(Uri.parse(String.format(format, host)));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
