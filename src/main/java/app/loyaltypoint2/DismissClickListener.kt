/*
 * Dialog button listener that dismisses the dialog for any button pressed.
 */
package app.loyaltypoint2

import android.content.DialogInterface

internal class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
