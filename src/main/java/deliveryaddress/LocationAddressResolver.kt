/*
 * Turns a received location into a readable address for the input field. On the first non-null
 * location it stops further updates and cancels the pending location job. If a geocoder exists, it
 * then looks up one address, strips its postal code and country name, and writes the remainder
 * into the field. An empty result or any geocoding exception refreshes the view model's repository
 * live data instead.
 */
package deliveryaddress

import android.location.Geocoder
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.helper.Location2
import app.livedata.refreshLiveData

// Callback for detecting location address
class LocationAddressResolver(
    private val fragment: RetailStoreAddressSelectFragment
) : (Location2?) -> Unit {

    override fun invoke(location: Location2?) {
        // A null location is ignored, and updates keep running.
        if (location == null) return

        val viewModel = fragment.deliveryViewModel
        with(viewModel) {
            // Stop requesting the location once one has arrived
            locationManager.stopUpdates()
            loading.postValue(false)
            // The reference is set to null after cancelling, so it no longer points at the
            // finished job.
            locationJob?.cancel()
            locationJob = null
        }

        // Without a geocoder nothing more happens, and the field keeps its current text.
        if (Geocoder.isPresent()) {
            try {
                val context = fragment.rootView.context
                // This asks for at most one result. The lookup can block and can throw on I/O
                // failure, which the catch below handles.
                val address = Geocoder(context).getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )

                val parsedAddress =
                    address?.takeIf { it.isNotEmpty() }?.first()?.run {
                        // A missing first address line makes the whole parse null.
                        var add: String? = getAddressLine(0) ?: return@run null
                        add = st.AddressPartTrimmer.removePart(add, postalCode)
                        // The null check keeps a null returned by the first trim from reaching the
                        // second.
                        add = if (add != null) st.AddressPartTrimmer.removePart(add, countryName) else null
                        return@run add
                    }

                // Covers both a null and an empty-string result.
                if (parsedAddress.isNullOrEmpty()) {
                    viewModel.repository.value.refreshLiveData()
                } else {
                    fragment.addressEditText.setText(parsedAddress)
                }
            } catch (e: Exception) {
                fragment.deliveryViewModel.repository.value.refreshLiveData()
            }
        }
    }
}
