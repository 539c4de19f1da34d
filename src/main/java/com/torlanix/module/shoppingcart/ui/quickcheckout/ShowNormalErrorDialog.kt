/*
 * State for an error dialog: an optional message and its action.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

data class ShowNormalErrorDialog(
    val message: String?,
    // error dialog 按鈕行為
    val action: QuickCheckoutViewModel.CheckoutAction,
)
