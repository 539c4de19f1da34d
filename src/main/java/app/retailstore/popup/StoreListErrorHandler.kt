/*
 * Shows the store list with its empty-state group visible and hides the progress bar. It then
 * loads the event's items into the adapter and refreshes every row.
 */
package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.ShowListWithoutCurrentStoreEvent

internal class StoreListErrorHandler(private val popup: RetailStoreListPopup) : (ShowListWithoutCurrentStoreEvent) -> Unit {
    override fun invoke(
        event: ShowListWithoutCurrentStoreEvent
    ) {
        popup.binding.storeList.visibility = View.VISIBLE
        popup.binding.progressBar.visibility = View.GONE

        // display no store view
        popup.binding.emptyGroup.visibility = View.VISIBLE

        // The whole list is refreshed, since the items are replaced rather than diffed.
        popup.adapter.items = event.items
        popup.adapter.notifyDataSetChanged()
    }
}
