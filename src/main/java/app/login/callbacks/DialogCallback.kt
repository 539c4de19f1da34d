package app.login.callbacks

import android.content.DialogInterface

/** The set-password page's error dialog button (after the input shook): it only closes the dialog. */
class DialogCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
