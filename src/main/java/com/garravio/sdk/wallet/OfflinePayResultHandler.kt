/*
 * Turns an offline payment result into a dialog shown through the hosting activity's fragment
 * manager, with a success dialog filled from the payment for a success result.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.AddStackNavigation
import app.wallet.ui.NavigateToAddCardLambda
import socialsignin.showDialogSafely

/**
 * Shows the success or failure dialog for an offline payment result. Null results are ignored.
 */
internal class OfflinePayResultHandler(private val fragment: StoredValueFragment) : (PaymentResult?) -> Unit {

    override fun invoke(result: PaymentResult?) {
        // A null result shows nothing.
        result ?: return
        when (result) {
            is PaymentResult.SuccessResult -> {
                val dialog = PaySuccessDialogFragment().apply {
                    applyPayment(result)
                    callback = AddStackNavigation(fragment)
                }
                dialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.success")
            }
            else -> {
                // Every other result subtype lands here and gets the failure dialog, its callback
                // built around the same fragment.
                val dialog = PayFailDialog().apply {
                    callback = NavigateToAddCardLambda(fragment)
                }
                dialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.fail")
            }
        }
    }
}
