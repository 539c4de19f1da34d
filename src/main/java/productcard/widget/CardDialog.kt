/*
 * Declares a dialog subclass that adds nothing to the platform Dialog it extends.
 */
package productcard.widget

import android.app.Dialog
import android.content.Context

class CardDialog(
    context: Context?,
) : Dialog(context)
