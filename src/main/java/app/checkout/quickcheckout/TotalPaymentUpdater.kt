/*
 * Function object that, given a new amount, writes it into the popup's total-payment view with
 * setPrice. It then asks the popup to refresh that same view.
 */
package app.checkout.quickcheckout

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import java.math.BigDecimal

internal class TotalPaymentUpdater(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (BigDecimal) -> Unit {
    override fun invoke(bigDecimal: BigDecimal) {
        val totalPayment = popup.binding.totalPayment
        QuickCheckoutOrderInfoPopup.setPrice(totalPayment, bigDecimal, false)
        QuickCheckoutOrderInfoPopup.refreshPriceView(popup, totalPayment)
    }
}
