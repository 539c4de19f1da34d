package app.resource;

import android.content.DialogInterface;

import android.app.Activity;

/**
 * OK on the welcome page's rooted-device alert: the app does not run on such a device, so the
 * welcome page (and with it the app) closes.
 */
public final class RootAlertListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int which;

    public RootAlertListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        activity.finishAffinity();
    }
}
