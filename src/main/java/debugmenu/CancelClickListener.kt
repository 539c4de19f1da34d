package debugmenu

import android.content.DialogInterface

/** A debug text field's Cancel: the dialog closes and the item keeps its value. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
