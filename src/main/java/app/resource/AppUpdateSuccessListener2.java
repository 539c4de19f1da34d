/*
 * Success callback for an app-update info task: when the reported install status is DOWNLOADED it
 * asks the welcome page's update manager to complete the update, and ignores every other status.
 */
package app.resource;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.torlanix.WelcomePageActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

public final class AppUpdateSuccessListener2 implements OnSuccessListener {

    public final WelcomePageActivity activity;

    public AppUpdateSuccessListener2(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The listener is raw, so a result of another type makes this cast throw
        // ClassCastException.
        AppUpdateInfo info = (AppUpdateInfo) o;
        NyBaseActionBarActivity baseActivity = this.activity;

        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            baseActivity.appUpdateManager.completeUpdate();
        }
    }
}
