package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.ShowListEvent

/**
 * Swaps the spinner for the list, then replaces the adapter's items wholesale.
 */
internal class StoreListLoadedHandler(private val popup: RetailStoreListPopup) : (ShowListEvent) -> Unit {
    override fun invoke(
        event: ShowListEvent
    ) {
        popup.binding.storeListView.visibility = View.VISIBLE
        popup.binding.loadingView.visibility = View.GONE

        popup.adapter.items = event.items
        // A full refresh is needed because the items list is replaced, not diffed.
        popup.adapter.notifyDataSetChanged()
    }
}
