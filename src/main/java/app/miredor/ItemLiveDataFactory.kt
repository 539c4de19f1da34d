/*
 * Creates the card-message live data behind FavButtonViewModel's lazy sectionLiveData.
 */
package app.miredor

import app.lifecycle.gate.MutableLiveData2

object ItemLiveDataFactory : () -> MutableLiveData2<ProductCardMessage> {
    override fun invoke() = MutableLiveData2<ProductCardMessage>()
}
