/*
 * Shows a short toast whenever a location request failure event is observed; nothing from the
 * event itself is read.
 */
package deliveryaddress

import android.widget.Toast
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.storelocator.StabilityHolder
import resource.StringResources

// Shows a toast when requesting the current location fails
class LocationErrorObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (StabilityHolder) -> Unit {
    override fun invoke(event: StabilityHolder) {
        // Uses the root view's context, so that view must exist when the event arrives.
        Toast.makeText(
            fragment.rootView.context,
            fragment.getString(StringResources.retail_store_delivery_request_location_failed),
            Toast.LENGTH_SHORT
        ).show()
    }
}
