package app.resource;

import android.content.DialogInterface;

import android.app.Activity;

/**
 * OK on the welcome page's USB-debugging alert: the app does not run on such a device, so the
 * welcome page (and with it the app) closes.
 */
public final class UsbDebuggingAlertListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int which;

    public UsbDebuggingAlertListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        activity.finishAffinity();
    }
}
