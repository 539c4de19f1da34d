/*
 * Shows the store list and hides the progress bar. It then replaces the adapter's items with the
 * event's locations and refreshes all rows; the empty-state group is left as it is.
 */
package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.ArrangeableStoreEvent

internal class StoreListLoadedHandler(private val popup: RetailStoreListPopup) : (ArrangeableStoreEvent) -> Unit {
    override fun invoke(
        event: ArrangeableStoreEvent
    ) {
        popup.binding.storeList.visibility = View.VISIBLE
        popup.binding.progressBar.visibility = View.GONE

        popup.adapter.items = event.locations
        popup.adapter.notifyDataSetChanged()
    }
}
