/*
 * Writes the total price into the popup's totalPrice view through setPriceText with false, as the
 * shipping fee binder does.
 */
package app.checkout.quickcheckout

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import java.math.BigDecimal

class TotalPriceBinder(private val popup: QuickCheckoutOrderInfoPopup) : (BigDecimal) -> Unit {
    override fun invoke(price: BigDecimal) {
        QuickCheckoutOrderInfoPopup.setPriceText(popup.binding.totalPrice, price, false)
    }
}
