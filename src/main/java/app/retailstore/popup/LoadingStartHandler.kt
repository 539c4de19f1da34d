/*
 * Handles an EmptyStateMarker by hiding the popup's store list and showing its progress bar;
 * nothing in the event is read.
 */
package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.EmptyStateMarker

internal class LoadingStartHandler(private val popup: RetailStoreListPopup) : (EmptyStateMarker) -> Unit {
    override fun invoke(
        event: EmptyStateMarker
    ) {
        popup.binding.storeList.visibility = View.GONE
        popup.binding.progressBar.visibility = View.VISIBLE
    }

}
