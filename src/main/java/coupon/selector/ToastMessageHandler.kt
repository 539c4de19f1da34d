/*
 * Shows the DialogMessage text in an AlertDialogHelper message dialog, passing null as the click
 * listener.
 */
package coupon.selector

import android.view.View
import app.dialog.AlertDialogHelper

class ToastMessageHandler (
        private val view: View
) : (DialogMessage) -> Unit {
    override fun invoke(result: DialogMessage) {
        AlertDialogHelper.showMessageDialog(view.context, result.dialogMessage, null)
    }
}
