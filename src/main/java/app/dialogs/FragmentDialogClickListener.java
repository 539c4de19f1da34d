/*
 * Dialog button listener whose behavior is chosen by an int type passed in the constructor. Type 0
 * reads VerifyCodeFragment's static field and type 1 reads LoginThirdPartyPhoneVerifyFragment's.
 * The dialog and the button index are ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment;
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public FragmentDialogClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // each case only reads the fragment's static field
        switch (this.type) {
            case 0: {
                int staticInit = VerifyCodeFragment.STATIC_INIT;
                return;
            }
            case 1: {
                int staticInit = LoginThirdPartyPhoneVerifyFragment.STATIC_INIT;
                return;
            }
            // Any type other than 0 or 1 does nothing.
            default:
                return;
        }
    }
}
