/*
 * Dismisses the store-list popup whenever it receives a DeliveryStability event, ignoring the
 * event's contents.
 */
package app.retailstore.popup

import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import deliveryaddress.DeliveryStability

internal class DismissPopupHandler(private val popup: RetailStoreListPopup) : (
    DeliveryStability
) -> Unit {
    override fun invoke(event: DeliveryStability) = popup.dismiss()
}
