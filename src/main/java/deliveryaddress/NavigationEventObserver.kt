package deliveryaddress

import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.jalnetix.ShowNearbyPickupStoreEvent

class NavigationEventObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (ShowNearbyPickupStoreEvent) -> Unit {

    /**
     * The flag is read but not acted on.
     */
    override fun invoke(event: ShowNearbyPickupStoreEvent) {
        // Neither the expanded nor the collapsed state changes the fragment
        event.isExpanded
    }
}
