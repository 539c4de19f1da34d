/*
 * Routes a click to one of three screen objects, chosen by the integer action. Action 0 opens the
 * coupon list page through the fragment's main view model, 1 reloads the shopping cart presenter,
 * and any other value calls the view holder's shipping callback.
 */
package melrevio

import android.view.View
import app.checksale.SalePageViewHolder
import app.presenter.PageType
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target's type must match the action code, because each branch casts it with an
        // unchecked as.
        when (action) {
            0 -> {
                val fragment = target as MelreVioListFragment
                fragment.mainViewModel.openPage(PageType.CouponList.stopByScheme, "Coupon")
            }
            1 -> {
                val fragment = target as ShoppingCartDaldeNexFragment
                fragment.presenter.reload()
            }
            else -> {
                val holder = target as SalePageViewHolder
                holder.listener.onShippingHere()
            }
        }
    }
}
