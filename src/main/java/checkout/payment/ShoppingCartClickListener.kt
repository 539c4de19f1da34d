/*
 * Dialog click handler that asks the checkout fragment to retry checkout, whichever button was
 * pressed.
 */
package checkout.payment

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class ShoppingCartClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.retryCheckout()
    }
}
