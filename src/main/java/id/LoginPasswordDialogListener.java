package id;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;

/**
 * Click handler that dismisses the dialog; the button index is ignored.
 */
public final class LoginPasswordDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads the fragment's static marker; the value is not used.
        int marker = LoginPasswordFragment.classInitMarker;
        // Dismissal runs after the static read, so the dialog always closes.
        dialogInterface.dismiss();
    }
}
