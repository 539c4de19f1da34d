/*
 * Dialog button listener that, for any button, launches the loyalty point rule navigation built by
 * AppNavigator with the stored context.
 */
package app.loyaltypoint2

import android.content.Context
import android.content.DialogInterface
import app.navigation.AppNavigator

internal class ContextClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppNavigator.buildLoyaltyPointRule().launch(context)
    }
}
