/*
 * Dialog button handler whose mode, fixed at construction, decides the action: mode 0 leaves the
 * dialog open, and any other mode dismisses it, whichever button was pressed.
 */
package brivanor;

import android.content.DialogInterface;

public final class LoginChecksumDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public LoginChecksumDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            default:
                dialog.dismiss();
                break;
            case 0:
                break;
        }
    }
}
