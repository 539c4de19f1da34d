/*
 * Makes the popup's result container visible whenever a Reset state arrives; this class only ever
 * shows it.
 */
package app.dorvirex.ui

import androidx.core.view.isVisible
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup

class ResultVisibilityObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (Reset) -> Unit {
    override fun invoke(state: Reset) {
        popup.binding.container.isVisible = true
    }
}
