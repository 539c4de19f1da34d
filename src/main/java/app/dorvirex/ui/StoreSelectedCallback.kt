/*
 * Passes the sale page id of a finished store switch to the popup's onStoreSelected listener,
 * doing nothing when no listener is set.
 */
package app.dorvirex.ui

import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup

class StoreSelectedCallback(
    private val popup: NearbyRetailStoreStocksPopup,
    private val event: SwitchStoreFinished,
) : () -> Unit {
    override fun invoke() {
        popup.onStoreSelected?.invoke(event.salePageId)
    }
}
