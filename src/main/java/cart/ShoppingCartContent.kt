package cart

import app.errorhandling.DisposableBag
import session.CartErrorCallback
import session.CartLoadCallback

/**
 * A screen that loads the cart (AbsShoppingCartDataActivity): it owns the bag its cart requests
 * are added to, loads the calculated cart, and opens the cart through the cart launcher.
 */
interface ShoppingCartContent {
    val disposables: DisposableBag
    fun clearDisposables()
    fun loadCart(ccb: CartLoadCallback?, carteb: CartErrorCallback)
    fun showCartDialog(ccb: CartLoadCallback?, carteb: CartErrorCallback)
}
