package cart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import session.CartLoadCallback

/**
 * The cart screen's reload callback: the loaded cart marks the screen's cart half done
 * (isPayReady), and showDaldeNex shows the check-sale page once the settings half is done too.
 * The response itself is already kept by CartLoadSubscriber (CartActions.showError).
 */
class ShoppingCartRefresh(private val activity: ShoppingCartActivity) : CartLoadCallback {
    override fun onCartLoaded(shoppingCart: ShoppingCartV4) {
        activity.isPayReady = true
        activity.showDaldeNex()
    }
}
