/*
 * When the dialog is dismissed, clears the activity's showing flag and its popup manager's showing
 * flag, then lets the activity react.
 */
package app.resource;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog Dismiss
 */
public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {

    @NotNull
    public final MainActivity activity;

    public MainDialogDismissListener(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both flags are cleared before onPopupDismissed, so code run from it sees no dialog as
        // showing.
        this.activity.isDialogShowing = false;
        this.activity.popupManager.isShowing = false;
        this.activity.onPopupDismissed();
    }
}
