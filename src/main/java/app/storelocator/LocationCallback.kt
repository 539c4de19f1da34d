/*
 * Forwards each location update into the view model's locationResult LiveData with postValue, so
 * it may be called off the main thread.
 */
package app.storelocator

import app.helper.Location2
import app.helper.LocationListener

internal class LocationCallback(
    private val viewModel: RetailStoreLocationViewModel
) : LocationListener {

    override fun onLocationChanged(location: Location2) {
        viewModel.locationResult.postValue(location)
    }
}
