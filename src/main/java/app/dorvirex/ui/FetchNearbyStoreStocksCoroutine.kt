/*
 * Loads nearby-store stock for one region and turns the response into view-model states. A loading
 * flag is raised before the repository call and cleared in finally on every path. A busy code
 * posts the busy placeholder. Otherwise the store list is posted sorted, or the empty placeholder
 * is posted, and switchStoreState is refreshed when storeId is absent. A null response or any
 * thrown error refreshes refreshState instead.
 */
package app.dorvirex.ui

import com.torlanix.data.model.px.NearbyRetailStoreStocks
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.livedata.refreshLiveData

class FetchNearbyStoreStocksCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: StoreStockViewModel,
    private val regionId: Int,
    private val storeId: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.loadingState.postValue(ShowLoading(true))
            val response = viewModel.repo.fetchNearByRetailStoreStocks(regionId)
            // A null response is handled like a failure but is never passed to the error handler.
            if (response == null) {
                viewModel.refreshState.refreshLiveData()
            } else {
                val storeList = response.storeList
                when (response.returnCode) {
                    // A busy code skips both the list and the target-store check, so
                    // switchStoreState is not touched.
                    NearbyRetailStoreStocks.ReturnCode.Busy -> {
                        viewModel.emptyListState.postValue(
                            ShowEmptyList(isBusy = true)
                        )
                    }

                    else -> {
                        if (storeList.isEmpty()) {
                            viewModel.emptyListState.postValue(
                                ShowEmptyList(isBusy = false)
                            )
                        } else {
                            val sortedStores = storeList.toMutableList().apply {
                                // The comparator puts stores with qty > 0 first; because sortWith
                                // is stable, qty [0, 3, 0, 5] becomes [3, 5, 0, 0] with equal
                                // groups keeping their order.
                                if (size > 1) {
                                    sortWith(StoreDistanceComparator())
                                }
                            }.toList()
                            viewModel.storeListState.postValue(
                                ShowList(sortedStores)
                            )
                        }
                        // The current store is missing from the result, so the store state is refreshed.
                        val containsTargetStore = storeList.any { store ->
                            store.locationId == storeId
                        }
                        // This check also runs on an empty list, so an empty non-busy result posts
                        // the empty placeholder and refreshes switchStoreState.
                        if (!containsTargetStore) {
                            viewModel.switchStoreState.refreshLiveData()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // reportErrors only controls reporting; refreshState is refreshed for every caught
            // error.
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.refreshState.refreshLiveData()
        } finally {
            viewModel.loadingState.postValue(
                ShowLoading(false)
            )
        }
    }
}
