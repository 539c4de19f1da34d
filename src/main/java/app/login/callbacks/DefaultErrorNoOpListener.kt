package app.login.callbacks

import android.content.DialogInterface

/**
 * A no-op OnClickListener for the dialog that shows the default error message.
 */
object DefaultErrorNoOpListener : DialogInterface.OnClickListener {
    /**
     * Closing the dialog is all the button does.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // no-op
    }
}
