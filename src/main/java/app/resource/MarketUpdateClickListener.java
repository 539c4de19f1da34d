/*
 * Handles the update dialog's button. A forced update starts a download through the callback.
 * Otherwise the listener requests in-app update info, or it opens the store listing for the
 * package. The in-app path is taken only when the package name equals the configured secondary API
 * URL value and in-app updates are enabled in remote config.
 */
package app.resource;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.settings.AppConfig;
import app.config2.RemoteConfig;
import app.util.ActionCallback;
import com.torlanix.MainActivity;

/**
 * 手動升級
 */
public final class MarketUpdateClickListener implements DialogInterface.OnClickListener {

    @NonNull
    public final MainActivity activity;
    @NonNull
    public final Boolean forceUpdate;
    @NonNull
    public final ActionCallback updateCallback;
    @NonNull
    public final String packageName;

    public MarketUpdateClickListener(
        @NonNull MainActivity activity,
        @NonNull Boolean forceUpdate,
        @NonNull ActionCallback updateCallback,
        @NonNull String packageName
    ) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.updateCallback = updateCallback;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // forceUpdate is a boxed Boolean, so a null value throws NullPointerException on unboxing
        // here.
        if (forceUpdate) {
            updateCallback.startDownload();
        } else {
            // The package name is compared with AppConfig.getSecondaryApiUrl(). A mismatch skips
            // the in-app path and falls through to the store page.
            if (packageName.equals(AppConfig.getSecondaryApiUrl())) {
                RemoteConfig settingsStore = AppConfig.INSTANCE.getRemoteConfig();
                if (settingsStore.getInAppUpdateEnabled()) {
                    activity.appUpdateManager.getAppUpdateInfo()
                            .addOnSuccessListener(new AppUpdateSuccessListener(activity))
                            .addOnFailureListener(new AppUpdateFailureListener());
                    // Returns early so the store page is not opened as well. The update flow
                    // continues in AppUpdateSuccessListener.
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // If no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException, which is not caught here.
            activity.startActivity(intent);
        }
    }
}
