/*
 * Click listener that dismisses the dialog for every type value, including zero.
 */
package brivanor

import android.content.DialogInterface

class DialogDismissListener(private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
