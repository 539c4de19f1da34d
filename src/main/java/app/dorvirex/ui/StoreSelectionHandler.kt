/*
 * Handles a finished store switch by storing a StoreSelectedCallback for the event on the popup
 * and then dismissing the popup. Before that, when the host is a NyBaseDrawerActivity, it resets
 * the sidebar status store.
 */
package app.dorvirex.ui

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import app.settings.AppConfig
import app.sidebar.SidebarIndexStatusStore
import app.sidebar.SidebarStatusStore

class StoreSelectionHandler(
    private val popup: NearbyRetailStoreStocksPopup,
) : (SwitchStoreFinished) -> Unit {
    override fun invoke(event: SwitchStoreFinished) {
        val activity = popup.requireActivity()
        if (activity is NyBaseDrawerActivity) {
            // AppConfig's new-sidebar flag picks which status store is reset; other activities
            // skip the reset entirely.
            val status = if (AppConfig.isNewSidebarEnabled()) {
                SidebarStatusStore
            } else {
                SidebarIndexStatusStore
            }
            status.reset()
        }
        popup.storeSelectedCallback = StoreSelectedCallback(
            popup = popup,
            event = event,
        )
        popup.dismiss()
    }
}
