/*
 * Holds the cart actions, a cart manager that must be assigned before it is read, and the shared
 * disposable bag.
 */
package checkout.payment

import cart.CartManager
import app.errorhandling.DisposableBag
import session.CartActions

class PaymentDataHolder(val mDataManager: CartActions) {
    lateinit var cartManager: CartManager
    val disposables = DisposableBag()

}
