package app.brilavia

import android.content.DialogInterface

/** A dialog button that only closes its dialog (the third-party register's message dialog, PhoneVerifyResultHandler). */
class EmptyDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
