package app.resource;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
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
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) object;
        NyBaseActionBarActivity baseActivity = activity;
        // Availability 2 is UPDATE_AVAILABLE and 3 is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS.
        // Update type 0 is FLEXIBLE.
        if ((appUpdateInfo.updateAvailability() == 2 || appUpdateInfo.updateAvailability() == 3)
                && appUpdateInfo.isUpdateTypeAllowed(0)) {
            try {
                // Request code 108 identifies the result of this update flow.
                baseActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, baseActivity, 108);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
