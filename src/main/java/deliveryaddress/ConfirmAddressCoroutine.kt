/*
 * Confirms a delivery address as a coroutine on the view model. It shows the progress bar, asks
 * the repository to arrange a location, and on success hides the bar, saves the location to
 * preferences and publishes the wrapper to state. On any exception it only hides the bar, so state
 * keeps its previous value.
 */
package deliveryaddress

import selectstore.location.AvailableRetailStoreLocationWrapper as RetailStoreAddressWrapper

// Confirm Address coroutine
suspend fun RetailStoreDeliveryRepoViewModel.runConfirmAddress(
    address: String,
    addressId: Int?,
    retailStoreId: Long?
) {

    // Local helper, called only after the repository call has returned.
    fun handleOnConfirmAddressSuccess(
        address: String,
        retailStoreAddressWrapper: RetailStoreAddressWrapper
    ) {
        storeLiveData.value.postValue(ShowProgressBarEvent(shouldShow = false))

        val locationId = retailStoreAddressWrapper.locationId
        val pxPreferences = pxPrefs
        // A null or zero location id skips every preference write, but state is still updated
        // below; with id 0, preferences stay unchanged.
        if (locationId != null && locationId != 0) {
            pxPreferences.setSelectedShippingType("RetailStoreDelivery")
            pxPreferences.setDeliveryAddress(address)
            // A missing full address falls back to the typed address, and a missing store name is
            // saved as an empty string.
            pxPreferences.setFullAddress(retailStoreAddressWrapper.fullAddress ?: address)
            pxPreferences.setLocationId(locationId)
            pxPreferences.setLocationStoreName(retailStoreAddressWrapper.locationName ?: "")
            pxPreferences.setLocationStoreEnable(retailStoreAddressWrapper.isEnableRetailStore)
            pxPreferences.setDefaultLocation(false)
        }

        state.value = retailStoreAddressWrapper
    }

    storeLiveData.value.postValue(ShowProgressBarEvent(shouldShow = true))
    try {
        val result = repo.arrangeAvailableLocation(
            locationId = address,
            memberLocationId = addressId,
            latitude = retailStoreId,
            usePx = true
        )

        handleOnConfirmAddressSuccess(
            address,
            result
        )
    } catch (e: Exception) {
        storeLiveData.value.postValue(ShowProgressBarEvent(shouldShow = false))
    }
}
