/*
 * Forwards each loaded cart straight to the given ShoppingCartResultHandler, which is invoked as a
 * function.
 */
package coupon.selector

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import session.CartLoadCallback

internal class LoadSuccessCallback(
    private val onFinished: ShoppingCartResultHandler,
) : CartLoadCallback {

    override fun onCartLoaded(shoppingCartV4: ShoppingCartV4) {
        onFinished(shoppingCartV4)
    }
}
