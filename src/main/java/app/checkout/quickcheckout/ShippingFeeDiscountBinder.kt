/*
 * Reveals the shipping fee discount row, writes the amount through setPriceText with true and
 * applies the popup's discount style; nothing here hides the row again.
 */
package app.checkout.quickcheckout

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import java.math.BigDecimal

class ShippingFeeDiscountBinder(private val popup: QuickCheckoutOrderInfoPopup) : (BigDecimal) -> Unit {
    override fun invoke(discount: BigDecimal) {
        popup.binding.shippingFeeDiscountRow.visibility = View.VISIBLE
        val textView = popup.binding.shippingFeeDiscount
        QuickCheckoutOrderInfoPopup.setPriceText(textView, discount, true)
        QuickCheckoutOrderInfoPopup.applyDiscountStyle(popup, textView)
    }
}
