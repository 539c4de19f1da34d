/*
 * Passes a title, message, two listeners and two button texts to DialogHelper, putting in the
 * app's OK and Cancel strings for missing button texts.
 */
package app.navigation

import android.content.Context
import android.content.DialogInterface
import app.dialog.DialogHelper
import app.resources.StringIds

/** Shows a message dialog (title, message, and a button for each listener given) through DialogHelper. */
object ShareNavigator {

    @JvmStatic
    fun navigate(
        context: Context?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
    ) {
        // Without a context the fallback strings cannot be read and no dialog can be shown, so the
        // call does nothing.
        context ?: return
        // Listeners go through as given, even when null; only null texts are replaced.
        DialogHelper.showDialog(
            context,
            title,
            message,
            positiveListener,
            positiveText ?: context.getString(StringIds.ok),
            negativeListener,
            negativeText ?: context.getString(StringIds.cancel),
        )
    }
}
