/*
 * Dialog button listener that runs the cancel callback first, then dismisses the dialog.
 */
package app.login.callbacks

import android.content.DialogInterface

class DismissWithCallbackListener(private val cancelCallback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        cancelCallback.invoke()
        dialog.dismiss()
    }
}
