/*
 * Lets checkout views report messages, payment item updates, promotion selections and refresh
 * requests.
 */
package shoppingcart.checkout

import checkout.payment.PaymentTypeItem

interface CheckoutCallback {
    fun showMessage(text: String)

    fun updateWrapper(wrapper: PaymentTypeItem)

    fun showSelectedText(text: String)

    fun onPromotionSelected(count: Int, id: Long)

    fun refresh()
}
