/*
 * Loads the arrangeable stores for an area and routes the result to one of three live data
 * streams. An empty list refreshes the address book stream. A list containing the current location
 * id is posted sorted, with that entry flagged. Any other list is posted unchanged. A loading flag
 * is posted before the call and cleared in finally, whether the fetch succeeds or throws.
 */
package deliveryaddress

import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import selectstore.location.ArrangeableLocationWrapper

// Fetch retailstore list coroutine
suspend fun RetailStoreDeliveryRepoViewModel.runFetchStoreList(
    areaId: String,
    locationId: Int,
    isError: Boolean
) {

    suspend fun RetailStoreDeliveryRepoViewModel.handleGetFetchStoreListSuccess(
        locationId: Int,
        addressBooksWrapper: List<ArrangeableLocationWrapper>
    ) {
        when {
            // the server returned no stores
            addressBooksWrapper.isEmpty() -> {
                addressBookLiveData.value.refreshLiveData()
            }

            // the list contains the current store: mark it as selected
            addressBooksWrapper.any { it.locationId == locationId } -> {
                val selectedBooks = addressBooksWrapper.map {
                    // Every entry's flag is rewritten, which clears any stale selection; with
                    // locationId 5, only entries whose id is 5 end up selected.
                    it.isSelected = it.locationId == locationId
                    it
                }.sortedWith(AddressComparator())

                storeSelectLiveData.postValue(
                    ArrangeableStoreEvent(selectedBooks)
                )
            }

            // the list does not contain the current store
            else -> {
                deliveryLiveData.postValue(
                    ShowListWithoutCurrentStoreEvent(addressBooksWrapper)
                )
            }
        }
    }

    try {
        popupLoadingLiveData.postValue(ShowProgressBarEvent(shouldShow = true))

        val result = repo.fetchArrangeableLocationList(
            storeArea = areaId
        )
        handleGetFetchStoreListSuccess(
            locationId = locationId,
            addressBooksWrapper = result
        )
    } catch (throwable: Throwable) {
        // When isError is false, failures are silent and only the loading flag is reset.
        if (isError)
            ErrorHandler.handleError(throwable)
    } finally {
        popupLoadingLiveData.postValue(ShowProgressBarEvent(shouldShow = false))
    }
}
