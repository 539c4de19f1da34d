/*
 * Dialog button listener whose action is chosen by the option given at construction; the dialog
 * and the button index n are not used.
 */
package app.payready;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment;

public final class TaiwanPayReadyDialogClickListener implements DialogInterface.OnClickListener {
    public final int option;

    public TaiwanPayReadyDialogClickListener(int option) {
        super();
        this.option = option;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Only option 0 has its own branch; any other value returns at once.
        switch (option) {
            case 0: {
                // Only reads the fragment's static value; the click has no other effect.
                int requestCode = TaiwanPayReadyFragment.dialogRequestCode;
                return;
            }
            default:
                return;
        }
    }
}
