/*
 * Dialog button listener that dismisses the dialog and sends the view to registration only when a
 * message was supplied.
 */
package login

import android.content.DialogInterface

class ErrorDialogClickListener(
    private val view: LoginMainViewImpl,
    private val message: String?
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (message != null) {
            view.navigateToRegister(message)
        }
    }
}
