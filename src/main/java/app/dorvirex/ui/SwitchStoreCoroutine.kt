/*
 * Asks the repository to arrange delivery from the chosen location for the given address, then
 * records tracking for the result. On Success or SuccessWithStoreChanged it posts
 * SwitchStoreFinished carrying the sale page id. NoDeliveryStore, Failed and Unknown refresh
 * refreshState instead. The loading flag is raised first and cleared in finally whatever happens.
 */
package app.dorvirex.ui

import com.torlanix.data.model.px.AvailableLocationReturnCode
import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import app.cookie.RetailStorePrefs

class SwitchStoreCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: StoreStockViewModel,
    private val address: String,
    private val locationId: Int,
    private val prefs: RetailStorePrefs,
    private val salePageId: Int,
) {
    suspend fun run() {
        try {
            viewModel.loadingState.postValue(ShowLoading(true))
            val result = viewModel.repo.arrangeAvailableLocation(address, locationId, null, true)
            // Tracking runs before the branch, so it is recorded for every return code, failures
            // included.
            StoreStockViewModel.trackRetailStoreDelivery(viewModel, address, result, prefs)
            when (result.returnCode) {
                AvailableLocationReturnCode.Success,
                AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                    viewModel.deliveryState.postValue(
                        SwitchStoreFinished(salePageId = salePageId)
                    )
                }

                // Return codes not listed in either branch post nothing besides clearing the
                // loading flag.
                AvailableLocationReturnCode.NoDeliveryStore,
                AvailableLocationReturnCode.Failed,
                AvailableLocationReturnCode.Unknown -> {
                    viewModel.refreshState.refreshLiveData()
                }

                else -> {}
            }
        } catch (e: Throwable) {
            // Errors thrown by the repository or the tracking call both end here; refreshState is
            // refreshed whether or not they are reported.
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
