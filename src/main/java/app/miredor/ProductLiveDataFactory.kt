/*
 * Creates the cart-click event live data behind FavButtonViewModel's lazy productLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object ProductLiveDataFactory : () -> MutableLiveData2<SendClickShoppingCartEvent> {
    override fun invoke() = MutableLiveData2<SendClickShoppingCartEvent>()
}
