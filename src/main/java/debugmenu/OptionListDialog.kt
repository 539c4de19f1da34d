/*
 * Shows the titles of the given debug items as a tappable list in an alert dialog, passing taps to
 * DialogClickListener along with this object and the number 2.
 */
package debugmenu

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.cms.view.DialogClickListener

class OptionListDialog(val title: String?,
                       val options: List<DebugItem>, val context: Context) {

    /**
     * Titles keep the order of options, so a list position matches the same index in options.
     */
    val optionTitles = options.map { it.title }.toTypedArray()

    fun show2() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
                .setItems(optionTitles, DialogClickListener(this, 2))
                .show()
    }
}
