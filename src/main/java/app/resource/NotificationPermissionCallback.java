/*
 * Reacts to the end of the notification permission request started at main activity startup. It
 * records in the activity's preference store that the request was made, then shows the next
 * pending popup. The flag is written only from onComplete, not from onGranted or onDenied, which
 * like the other events do nothing.
 */
package app.resource;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.helper.Invokable;
import app.helper.LocationRequestCallback;
import app.helper.PermissionRequester;
import app.permission2.Permission;
import com.torlanix.MainActivity;

import org.jetbrains.annotations.NotNull;

public final class NotificationPermissionCallback implements PermissionRequester.Callback {

    @NotNull
    public final MainActivity activity;

    public NotificationPermissionCallback(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {

    }

    @Override
    public final void onShowRationale(@NonNull Invokable invokable) {

    }

    @Override
    public final void onLocationRequest(@NonNull LocationRequestCallback locationRequestCallback) {

    }

    @Override
    public final void onDenied(@NonNull Permission permission) {

    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onComplete() {
        SharedPreferences.Editor editor = activity.preferenceStore.getSharedPreferences().edit();
        // Any code that reads this flag must use exactly the same key string as written here.
        editor.putBoolean("com.torlanix.reuqest.post.notification.permission", true);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // showNext therefore does not wait for the disk write, yet readers of the same preferences
        // already see the flag.
        editor.apply();
        activity.popupManager.showNext();
    }
}
