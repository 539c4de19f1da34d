/*
 * Shows the popup's close layout when the ShowProgressBarEvent has shouldShow set, and removes it
 * from layout with GONE otherwise.
 */
package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.ShowProgressBarEvent

internal class FooterVisibilityHandler(private val popup: RetailStoreListPopup) : (ShowProgressBarEvent) -> Unit {
    override fun invoke(
        event: ShowProgressBarEvent
    ) {
        popup.binding.retailStoreCloseLayout.visibility = if (event.shouldShow) View.VISIBLE else View.GONE
    }
}
