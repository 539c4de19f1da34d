/*
 * Receives the result of an app update info request and may start the flexible update flow through
 * the activity's update manager. It does so when an update is available, or a developer-triggered
 * update is already in progress, and the flexible type is allowed. The activity serves as the host
 * of the flow and, through its base class, as the owner of appUpdateManager.
 */
package app.resource;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

import org.jetbrains.annotations.NotNull;

public final class AppUpdateSuccessListener implements OnSuccessListener {

    @NotNull
    public final MainActivity activity;

    public AppUpdateSuccessListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // The listener is raw, so the success value arrives as Object and is cast here. Any other
        // type throws ClassCastException.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) object;
        NyBaseActionBarActivity baseActivity = activity;
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Request code 108 identifies this flow's result when the result is delivered back
                // to the activity.
                baseActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, baseActivity, 108);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is only printed, and no other way to update is
                // tried here.
                e.printStackTrace();
            }
        }
    }
}
