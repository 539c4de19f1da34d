/*
 * Replaces the store list with the repository's search results for the query, leaving it empty if
 * the search throws. Afterwards it posts a show flag and an opposite empty-state flag based on the
 * final list size.
 */
package app.jalnetix

import app.livedata.refreshNonNullLiveData

internal class SearchRetailStoreCoroutine(
    private val viewModel: RetailStorePickupListViewModel,
    private val query: String
) {

    suspend fun invoke() {
        try {
            viewModel.retailStores.value.clear()
            val stores = viewModel.retailStores.value
            // This search goes through the repository's inner repo, not the location-based fetch.
            val result = viewModel.repository.repo.fetchRetailStoreListBySearch(query)
            stores.addAll(result)
            viewModel.retailStores.refreshNonNullLiveData()
        } catch (e: Exception) {
            viewModel.retailStores.value.clear()
            viewModel.retailStores.refreshNonNullLiveData()
        }
        viewModel.showPickupList.value.postValue(ShowPickupList(viewModel.retailStores.value.isNotEmpty()))
        viewModel.emptyState.value.postValue(ShowEmptyViewEvent(viewModel.retailStores.value.isEmpty()))
    }
}
