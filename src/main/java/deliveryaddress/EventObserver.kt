package deliveryaddress

import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.jalnetix.StabilityMarker

/**
 * Observes the marker event only so that it is consumed; the fragment is held but unused.
 */
class EventObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (StabilityMarker) -> Unit {
    // The event does not change the fragment
    override fun invoke(event: StabilityMarker) {
    }
}
