/*
 * Dismisses the dialog on any button press, whichever button was clicked.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
