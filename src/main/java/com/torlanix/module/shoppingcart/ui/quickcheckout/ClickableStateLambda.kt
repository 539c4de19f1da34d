/*
 * Applies a ButtonClickableStatus to the popup's edit, confirm and checkout buttons, setting each
 * button's clickable flag from its matching status field.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class ClickableStateLambda(private val popup: QuickCheckoutOrderInfoPopup) :
    Function1<QuickCheckoutViewModel.ButtonClickableStatus, Unit> {
    override fun invoke(buttonClickableStatus: QuickCheckoutViewModel.ButtonClickableStatus) {
        popup.binding.editButton.isClickable = buttonClickableStatus.editButtonStatus
        popup.binding.confirmButton.isClickable = buttonClickableStatus.confirmButtonStatus
        popup.binding.checkoutButton.isClickable = buttonClickableStatus.checkoutButtonStatus
    }
}
