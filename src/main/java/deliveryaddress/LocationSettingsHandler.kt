package deliveryaddress

import com.google.android.gms.location.LocationSettingsResponse
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class LocationSettingsHandler(
    private val fragment: RetailStoreAddressSelectFragment,
) : (LocationSettingsResponse?) ->
Unit {
    /**
     * Reloads address books only when location is usable; a null result or unusable settings does
     * nothing.
     */
    override fun invoke(result: LocationSettingsResponse?) {
        if (result?.locationSettingsStates?.isLocationUsable == true) {
            fragment.deliveryViewModel.getAddressBookLiveData2()
        }
    }
}
