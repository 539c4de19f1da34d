/*
 * Dialog button listener that only dismisses its own dialog, ignoring which button index was
 * pressed.
 */
package app.coupon.detail;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
