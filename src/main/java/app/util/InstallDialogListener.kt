/*
 * Starts the stored install intent from the owner's context on any dialog button click, ignoring
 * which button.
 */
package app.util

import android.content.DialogInterface
import android.content.Intent

class InstallDialogListener(
    private val owner: ActionCallback,
    private val installIntent: Intent
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.context.startActivity(installIntent)
    }
}
