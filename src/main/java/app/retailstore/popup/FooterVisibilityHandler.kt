package app.retailstore.popup

import android.view.View
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.ShowPopupLoadingEvent

internal class FooterVisibilityHandler(private val popup: RetailStoreListPopup) : (ShowPopupLoadingEvent) -> Unit {
    override fun invoke(
        event: ShowPopupLoadingEvent
    ) {
        // Footer visibility follows the event flag alone; GONE also frees its layout space.
        popup.binding.footerView.visibility = if (event.shouldShow) View.VISIBLE else View.GONE
    }
}
