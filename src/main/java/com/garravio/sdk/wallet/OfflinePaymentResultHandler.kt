/*
 * Turns an offline payment result into a dialog. A null result is ignored, a success shows a
 * dialog filled with the payment and a payment-type click callback, and anything else shows a
 * failure dialog that can open the add card flow.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.OpenAddCardAction
import app.wallet.ui.PaymentTypeClickHandler
import socialsignin.showDialogSafely

class OfflinePaymentResultHandler(private val fragment: PayOfflineFragment) :Function1<PaymentResult?, Unit> {
    override fun invoke(result: PaymentResult?) {

        if (result == null) {
            return
        }

        if (result is PaymentResult.SuccessResult) {
            val successDialog = PaySuccessDialogFragment().also { it.applyPayment(result) }

            PayOfflineFragment.grantViewModelOf(fragment)
            successDialog.callback = PaymentTypeClickHandler(fragment)

            successDialog.showDialogSafely(
                fragment.requireActivity().supportFragmentManager,
                "pay.offline.success"
            )
        } else {
            // Any result other than SuccessResult reaches this branch.
            PayFailDialog().apply { callback = OpenAddCardAction(fragment) }.showDialogSafely(
                fragment.requireActivity().supportFragmentManager,
                "pay.offline.fail"
            )
        }
    }
}
