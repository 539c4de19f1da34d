package app.callbacks

import android.content.DialogInterface

/** The leave question's "continue": the question closes and the shopper stays on the page. */
class LeaveDialogContinueListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
