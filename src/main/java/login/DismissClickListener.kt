/*
 * Dialog button listener that hides the login view's progress, then dismisses the dialog.
 */
package login

import android.content.DialogInterface

class DismissClickListener(
    private val view: LoginMainViewImpl
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.hideProgress()
        dialog.dismiss()
    }
}
