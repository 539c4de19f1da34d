/*
 * Shows a message in an alert dialog with one OK button, usable wherever a String callback is
 * expected.
 */
package app.promotion.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.brilavia.EmptyDialogClickListener
import resource.StringResources

class ShowMessageDialog(
    private val context: Context
) : (String) -> Unit {

    /**
     * Each call builds and shows a new dialog.
     */
    override fun invoke(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
            .setPositiveButton(StringResources.ok, EmptyDialogClickListener())
            .show()
    }
}
