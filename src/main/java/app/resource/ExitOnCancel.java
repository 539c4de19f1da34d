/*
 * Cancel listener that finishes the MainActivity when its dialog is cancelled, for example by back
 * press, provided the dialog allows cancelling.
 */
package app.resource;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class ExitOnCancel implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ExitOnCancel(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
