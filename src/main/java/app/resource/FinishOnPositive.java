/*
 * Click listener used for the OK button of the close-app announcement; any click, whatever the
 * button index, finishes the MainActivity.
 */
package app.resource;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnPositive implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishOnPositive(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
