/*
 * Creates the cart-result live data behind FavButtonViewModel's lazy cartLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object CartLiveDataFactory : () -> MutableLiveData2<ProductCartResult> {
    override fun invoke() = MutableLiveData2<ProductCartResult>()
}
