package com.torlanix.module.shoppingcart.ui.daldenex.reachqty

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/** The reach-quantity page's screen: the module scheme's shopping-cart reach-quantity links (AppNavigator.openShoppingCartReachQty). */
class ShoppingCartReachQtyActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment =
        ShoppingCartReachQtyFragment().apply { arguments = intent.extras }
}
