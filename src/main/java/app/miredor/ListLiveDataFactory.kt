/*
 * Creates the ShowSkuEvent live data behind FavButtonViewModel's lazy itemLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object ListLiveDataFactory : () -> MutableLiveData2<ShowSkuEvent> {
    override fun invoke() = MutableLiveData2<ShowSkuEvent>()
}
