/*
 * Dialog button handler that chooses its action by tag. Tag 0 reloads points through the
 * exchange-list activity's presenter, and any other tag makes the checkout-and-delivery fragment
 * fetch its store list again.
 */
package pribebex.listeners

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class CartCheckoutClickListener(val host: Any,
                                val tag: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        // The host must be the type that matches the tag, because a cast to the wrong type throws
        // ClassCastException.
        when (tag) {
            0 -> {
                (host as PribeBexExchangeListActivity).presenter?.loadPoints()
            }
            else -> {
                (host as ShoppingCartCheckoutAndDeliveryFragment).retriveStoreList()
            }
        }
    }
}
