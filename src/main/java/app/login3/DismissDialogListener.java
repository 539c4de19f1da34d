/*
 * Dialog button listener that only dismisses the dialog, whatever button id was clicked.
 */
package app.login3;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
