/*
 * Cancel listener paired with FinishOnPositive in the close-app announcement, so that cancelling
 * that dialog also finishes the MainActivity.
 */
package app.resource;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnCancel implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public FinishOnCancel(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
