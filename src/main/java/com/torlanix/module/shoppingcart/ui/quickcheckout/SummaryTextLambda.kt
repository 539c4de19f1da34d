/*
 * Copies a ReceiverInfo's name, phone and address into the popup's receiver labels, one field per
 * text view.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class SummaryTextLambda(private val popup: QuickCheckoutOrderInfoPopup) :
    Function1<QuickCheckoutViewModel.ReceiverInfo, Unit> {
    override fun invoke(receiverInfo: QuickCheckoutViewModel.ReceiverInfo) {
        popup.binding.receiverName.text = receiverInfo.name
        popup.binding.receiverPhone.text = receiverInfo.phone
        popup.binding.receiverAddress.text = receiverInfo.address
    }
}
