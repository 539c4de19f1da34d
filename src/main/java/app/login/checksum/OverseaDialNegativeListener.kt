package app.login.checksum

import android.content.DialogInterface

/** The voice-call confirm's "no" (ActionClickListener kind 0): closes the dialog, no call is made. */
class OverseaDialNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
