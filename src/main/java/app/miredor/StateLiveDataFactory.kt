/*
 * Creates the ecommerce-event live data behind FavButtonViewModel's lazy stateLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object StateLiveDataFactory : () -> MutableLiveData2<SendEcommerceEvent> {
    override fun invoke() = MutableLiveData2<SendEcommerceEvent>()
}
