/*
 * Reloads the view model's store list from the repository for the given coordinates, then posts a
 * show flag and an empty-state flag. The list is cleared before fetching, so a failed fetch leaves
 * it empty.
 */
package app.jalnetix

import app.livedata.refreshNonNullLiveData

internal class FetchPickupListCoroutine(
    private val viewModel: RetailStorePickupListViewModel,
    private val latitude: Double?,
    private val longitude: Double?
) {

    suspend fun invoke() {
        try {
            viewModel.retailStores.value.clear()
            val stores = viewModel.retailStores.value
            val result = viewModel.repository.fetchRetailStorePickupList(latitude, longitude, true)
            stores.addAll(result)
            viewModel.retailStores.refreshNonNullLiveData()
        } catch (exception: Exception) {
            viewModel.retailStores.value.clear()
            viewModel.retailStores.refreshNonNullLiveData()
        }
        // Both flags come from the final list: three stores post show true and empty false, while
        // none posts the reverse.
        viewModel.showPickupList.value.postValue(ShowPickupList(viewModel.retailStores.value.isNotEmpty()))
        viewModel.emptyState.value.postValue(ShowEmptyViewEvent(viewModel.retailStores.value.isEmpty()))
    }
}
