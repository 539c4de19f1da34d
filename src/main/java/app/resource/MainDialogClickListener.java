/*
 * Sends a click on any dialog button to the activity's onAlertConfirmed. The dialog and the button
 * index are ignored, so every button this listener is attached to confirms.
 */
package app.resource;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog onClick
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    @NotNull
    public final MainActivity activity;

    public MainDialogClickListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onAlertConfirmed();
    }
}
