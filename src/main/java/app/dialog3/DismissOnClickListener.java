/*
 * Dialog button listener that dismisses the dialog whichever button is pressed.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
