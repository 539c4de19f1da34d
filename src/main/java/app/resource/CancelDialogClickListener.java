/*
 * Cancels the dialog whose button was clicked, whichever button it was.
 */
package app.resource;

import android.content.DialogInterface;

/**
 * Dialog Cancel
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
