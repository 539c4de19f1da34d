/*
 * Writes the shipping fee into its text view through setPriceText with false, whereas the discount
 * binders pass true.
 */
package app.checkout.quickcheckout

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import java.math.BigDecimal

class ShippingFeeBinder(private val popup: QuickCheckoutOrderInfoPopup) : (BigDecimal) -> Unit {
    override fun invoke(price: BigDecimal) {
        val textView = popup.binding.shippingFee
        QuickCheckoutOrderInfoPopup.setPriceText(textView, price, false)
    }
}
