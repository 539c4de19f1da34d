/*
 * Dialog click listener whose behavior is fixed by the type given at construction: type 0 closes
 * the dialog, and any other type only reads a static value of the pay-ready fragment without
 * calling dismiss.
 */
package id;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment;

public final class GlobalPayReadyDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public GlobalPayReadyDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored; only the constructor type chooses the branch.
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                // Reads the fragment's static marker; the value is not used.
                int marker = GlobalPayReadyFragment.classInitMarker;
                return;
        }
    }
}
