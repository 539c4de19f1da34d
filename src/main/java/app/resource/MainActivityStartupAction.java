/*
 * When invoked, asks the activity's permission helper for the notification permission and returns
 * Unit. It passes a NotificationPermissionCallback for the same activity, whose onComplete records
 * the request and shows the next popup.
 */
package app.resource;

import app.helper.PermissionRequester;
import com.torlanix.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class MainActivityStartupAction implements Function0 {

    @NotNull
    public final MainActivity activity;

    public MainActivityStartupAction(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getPermissionHelper().request(activity, new NotificationPermissionCallback(activity),
                PermissionRequester.NOTIFICATION_PERMISSION);
        return Unit.INSTANCE;
    }
}
