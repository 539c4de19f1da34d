/*
 * Shows a message dialog in the card's context for the string resource id the listener is invoked
 * with.
 */
package app.miredor

import app.dialog.DialogHelper

internal class ShowMessageListener(private val holder: AbstractProductCardView) : Function1<Int, Unit> {

    override operator fun invoke(msgResId: Int) {
        DialogHelper.showMessageDialog(
            holder.context,
            holder.context.getString(msgResId),
            null
        )
    }

}
