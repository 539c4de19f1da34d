/*
 * Builds and shows AlertDialogs that cannot be cancelled, then colors each button that exists
 * using ColorThemeManager's regular blue for the default UI color. showDialog adds the title, the
 * message and each button only when it is given. showMessageDialog always sets a message and an
 * acknowledge button. Both methods return the dialog after it is shown.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.ColorRes2
import app.resources.StringIds
import app.theme.ColorThemeManager
import kotlin.jvm.JvmOverloads

@Suppress("ktlint:standard:function-naming")
object DialogHelper {

    /**
     * With JvmOverloads, Java callers can leave out the trailing defaulted arguments. The default
     * button wordings come from the context's resources.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        posButtonWording: String = context.getString(StringIds.ok),
        negativeListener: DialogInterface.OnClickListener? = null,
        negButtonWording: String = context.getString(StringIds.cancel),
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context).apply {
            // A null or empty title leaves the title unset.
            if (!title.isNullOrEmpty()) {
                setTitle(title)
            }

            if (!message.isNullOrEmpty()) {
                setMessage(message)
            }

            // A button is added only when its listener is non-null. Wording passed without a
            // listener adds nothing. A call with only a context shows a dialog with no buttons,
            // which back and outside taps cannot close.
            if (positiveListener != null) {
                setPositiveButton(posButtonWording, positiveListener)
            }

            if (negativeListener != null) {
                setNegativeButton(negButtonWording, negativeListener)
            }
        }

        // show() must come before getButton, because the buttons exist only once the dialog is
        // created.
        val dialog = dialogBuilder
            .setCancelable(false)
            .show()

        // The safe call skips a button that was never added, for example the negative button when
        // negativeListener is null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
            it.setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(context.getColor(ColorRes2.ui_default)))
        }

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
            it.setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(context.getColor(ColorRes2.ui_default)))
        }
        return dialog
    }

    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        context: Context,
        message: String,
        positiveListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context).apply {
            setMessage(message)
            // The button is added even when positiveListener is null. Pressing it then simply
            // dismisses the dialog.
            setPositiveButton(context.getString(StringIds.dialog_i_know), positiveListener)
        }

        val dialog = dialogBuilder
            .setCancelable(false)
            .show()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
            it.setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(context.getColor(ColorRes2.ui_default)))
        }

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
            it.setTextColor(ColorThemeManager.getInstance().getRegularBlueColor(context.getColor(ColorRes2.ui_default)))
        }
        return dialog
    }
}
