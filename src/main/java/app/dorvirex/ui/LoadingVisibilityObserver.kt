/*
 * Shows the progress view for ShowLoading(true) and sets it GONE, taking no layout space,
 * otherwise.
 */
package app.dorvirex.ui

import android.view.View
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup

class LoadingVisibilityObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (ShowLoading) -> Unit {
    override fun invoke(state: ShowLoading) {
        popup.binding.progress.visibility = if (state.shouldShow) View.VISIBLE else View.GONE
    }
}
