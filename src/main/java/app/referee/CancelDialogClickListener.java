/*
 * Dialog button handler whose click callback takes no action at all.
 */
package app.referee;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
