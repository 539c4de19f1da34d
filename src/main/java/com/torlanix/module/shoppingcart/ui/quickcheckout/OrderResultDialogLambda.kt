/*
 * Shows an alert dialog for a ShowNormalErrorDialog state, using the state's message or the
 * system-busy string when that message is null, and passes the state's action to an
 * ActionClickListener bound to the popup.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import app.checkout.quickcheckout.ActionClickListener
import app.dialog.AlertDialogHelper
import resource.StringResources
import com.torlanix.module.shoppingcart.ui.quickcheckout.ShowNormalErrorDialog as NormalErrorDialogState

class OrderResultDialogLambda(private val popup: QuickCheckoutOrderInfoPopup) :
    Function1<NormalErrorDialogState?, Unit> {

    override fun invoke(state: NormalErrorDialogState?) {
        val message =
            state?.message ?: popup.getString(StringResources.alert_system_busy)
        val action = state!!.action
        AlertDialogHelper.showMessageDialog(
            popup.requireContext(),
            message,
            ActionClickListener(popup, action)
        )
    }
}
