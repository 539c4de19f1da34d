/*
 * Shows the display name of a PayInfo in the popup's pay type label.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class LabelTextLambda(private val popup: QuickCheckoutOrderInfoPopup) :
    Function1<QuickCheckoutViewModel.PayInfo, Unit> {
    override fun invoke(payInfo: QuickCheckoutViewModel.PayInfo) {
        popup.binding.payTypeName.text = payInfo.displayName
    }
}
