/*
 * Dialog click listener that dismisses the dialog in both branches; the type given at construction
 * only selects which static value is read first, the login-password fragment's for type 0 and
 * CyleTia.DEFAULT_TYPE otherwise.
 */
package id;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;

import promotion.item.CyleTia;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public MultiDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i plays no part, and any nonzero type takes the default branch.
        switch (this.type) {
            case 0:
                // Reads the fragment's static marker; the value is not used.
                int marker = LoginPasswordFragment.classInitMarker;
                dialogInterface.dismiss();
                return;
            default:
                int defaultType = CyleTia.DEFAULT_TYPE;
                dialogInterface.dismiss();
                return;
        }
    }
}
