package app.resource;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.CrashLogger;

/**
 * The in-app update info could not be had (MarketUpdateClickListener): the failure is recorded and
 * the update dialog's tap does nothing more.
 */
public final class AppUpdateFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        CrashLogger.getInstance().recordException(e);
    }
}
