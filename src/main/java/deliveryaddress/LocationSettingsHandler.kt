package deliveryaddress

import com.google.android.gms.location.LocationSettingsResponse
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class LocationSettingsHandler(
    private val fragment: RetailStoreAddressSelectFragment,
) : (LocationSettingsResponse?) ->
Unit {
    /**
     * Asks for the device's location (the fix fills in the address) only when location is usable;
     * a null result or unusable settings does nothing.
     */
    override fun invoke(result: LocationSettingsResponse?) {
        if (result?.locationSettingsStates?.isLocationUsable == true) {
            fragment.deliveryViewModel.run { isUpdating = true; updateLocation() }
        }
    }
}
