/*
 * Posts a loading state, then fetches and saves the member barcode through the repo. Any throwable
 * is caught and reported only when shouldTrack is set. The completion live data is refreshed
 * whether or not the fetch succeeds.
 */
package brivanor.barcode

import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData

class UpdateMemberBarcodeCoroutine(
    val shouldTrack: Boolean,
    val viewModel: MemberBarCodeViewModel,
) {

    suspend fun invokeSuspend() {
        try {
            viewModel.loadingLiveData.value.postValue(LoadingState())
            viewModel.repo.getMemberBarCodeValue()
        } catch (ex: Throwable) {
            if (shouldTrack) ErrorHandler.handleError(ex)
        } finally {
            viewModel.completionLiveData.value.refreshLiveData()
        }
    }
}
