package com.torlanix.module.shoppingcart.ui.daldenex.reachqty

import app.binding.PairHolder
import app.binding.shoppingCartComponent
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The reach-quantity page's base: the cart it loads is kept where the cart screens keep theirs ([cartCache]).
 */
abstract class AbsShoppingCartReachQtyFragment : ActionBarFragment() {

    @JvmField
    val cartCache = CartCache()

    /** The cart module's stored cart (its cart actions), as the cart's own load keeps it (CartLoadSubscriber). */
    class CartCache {
        fun setCartJson(json: String) {
            (shoppingCartComponent as PairHolder).primary.showError(json)
        }
    }
}
