/*
 * Routes a click by its type code: type 0 treats the target as a CouponDetailView2 and opens the
 * shopping cart from its context. Any other type passes the click to an ActionLayout's presenter.
 */
package app.coupon.detail

import android.view.View
import android.view.ViewGroup
import app.deeplink.ShoppingCartRouter as ShoppingCartNavigator
import app.widget.ActionLayout

class ActionClickListener(
    private val target: ViewGroup,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val view = target as CouponDetailView2
                ShoppingCartNavigator(view.context).openShoppingCart()
            }

            else -> {
                val adapter = target as ActionLayout
                adapter.presenter.onActionClick()
            }
        }
    }
}
