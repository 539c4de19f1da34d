package app.bundle

import android.content.DialogInterface

/** A dialog's cancel button (the CMS picker's choice dialog, MultiActionClickListener kind 0): closes the dialog. */
class HideDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
