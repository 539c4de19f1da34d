/*
 * Closes the popup whenever a Dismiss state arrives; the state's contents are ignored.
 */
package app.dorvirex.ui

import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup

class DismissObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (Dismiss) -> Unit {
    override fun invoke(state: Dismiss) {
        popup.dismiss()
    }
}
