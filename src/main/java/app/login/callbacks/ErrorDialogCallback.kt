package app.login.callbacks

import android.content.DialogInterface

/**
 * An OK button that only closes its dialog; [kind] names the dialog it was made for: 0 the set-password page's
 * warning, 1 the cart's debug cookie dialog.
 */
class ErrorDialogCallback(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
