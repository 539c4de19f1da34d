/*
 * Dialog click listener whose onClick ignores both the dialog and the button pressed.
 */
package app.login.callbacks

import android.content.DialogInterface

object ApiErrorNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // no-op
    }
}
