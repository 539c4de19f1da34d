/*
 * Dialog button handler whose mode, fixed at construction, decides the action: mode 0 dismisses
 * the dialog, and any other mode leaves it open, whatever button was pressed.
 */
package brivanor;

import android.content.DialogInterface;

public final class GlobalPayReadyDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public GlobalPayReadyDismissListener(int mode) {
        this.mode = mode;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            default:
                break;
            case 0:
                dialog.dismiss();
                break;
        }
    }
}
