/*
 * Button listener that only dismisses the dialog that was clicked.
 */
package app.reward2

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
