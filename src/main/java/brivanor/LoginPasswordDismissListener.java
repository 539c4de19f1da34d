/*
 * Dialog button handler keyed by a mode fixed at construction: mode 1 leaves the dialog open,
 * while mode 0 and any other value dismiss it, whichever button was pressed.
 */
package brivanor;

import android.content.DialogInterface;

public final class LoginPasswordDismissListener
    implements DialogInterface.OnClickListener
{
    public final int mode;

    public LoginPasswordDismissListener(int mode) {
        this.mode = mode;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            default:
                dialog.dismiss();
                break;
            case 1:
                break;
            case 0:
                dialog.dismiss();
                break;
        }
    }
}
