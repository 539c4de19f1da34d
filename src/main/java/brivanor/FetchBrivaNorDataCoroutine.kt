package brivanor

import app.api.continuation.WebApiClient
import app.member2.ShowApiError
import app.member2.ShowProgressBar
import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect

class FetchBrivaNorDataCoroutine(
    private val showErrorToast: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {
    suspend fun run() {
        val vm = viewModel
        try {
            vm.getBrivaNorSubject().postValue(ShowProgressBar(true))
            val webApiService = WebApiClient.webApiService
            val response = webApiService.getIsPhantomMember()
            val isPhantomMember = response?.body()?.Data

            // A missing body or Data is treated as an API error.
            if (isPhantomMember == null) {
                vm.loyaltyPointInfo.postValue(ShowApiError(true))
            } else if (isPhantomMember == true) {
                // Phantom members only refresh card info and skip the member zone flows.
                vm.memberCardInfo.refreshLiveData()
            } else {
                val outerFlow = vm.buildBrivaNorFlow()
                // Each combination of the zone's results, once kept in the state, goes to the collector.
                outerFlow.collect(VipMemberFlowCollector(vm))
            }
        } catch (e: Throwable) {
            // Cancellation is passed on to the caller.
            if (e is CancellationException) throw e
            // Any other failure always posts an API error; the toast-style handling runs only when
            // requested.
            if (showErrorToast) {
                ErrorHandler.handleError(e)
            }
            vm.loyaltyPointInfo.postValue(ShowApiError(true))
        } finally {
            // The progress bar is hidden on every path, including errors.
            vm.getBrivaNorSubject().postValue(ShowProgressBar(false))
        }
    }
}
