/*
 * Once a cart loads, sets the repository's cart manager selected sale page to CartAction.FromJson,
 * then invokes onFinished; the loaded cart object itself is unused.
 */
package coupon.selector

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import session.CartActions
import session.CartLoadCallback

internal class FinishedSuccessCallback(
    private val repository: CouponRepository,
    private val onFinished: () -> Unit,
) : CartLoadCallback {

    override fun onCartLoaded(shoppingCartV4: ShoppingCartV4) {
        repository.shoppingCartManager().setSelectedSalePage(CartActions.CartAction.FromJson)
        onFinished.invoke()
    }
}
