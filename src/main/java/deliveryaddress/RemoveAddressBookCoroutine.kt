/*
 * Removes one saved address through the repository and reports the result as a view model event; a
 * thrown error reaches ErrorHandler only when handleErrors is set.
 */
package deliveryaddress

import app.errorhandling.ErrorHandler
import app.webvideo.ApiReturnCode

internal class RemoveAddressBookCoroutine(
    private val handleErrors: Boolean,
    private val viewModel: DeliveryViewModel,
    private val addressBookId: Long,
) {
    suspend fun execute() {
        try {
            val result = viewModel.repo.removeAddressBook(addressBookId)
            // API0001 posts success with the removed id; every other code posts the server's
            // message as an error toast.
            when (ApiReturnCode.from(result.returnCode)) {
                ApiReturnCode.API0001 -> {
                    viewModel.removeSuccessLiveData.postValue(RemoveAddressBookSuccessEvent(addressBookId))
                }
                else -> {
                    viewModel.errorLiveData.postValue(ShowErrorToastEvent(result.message))
                }
            }
        } catch (fail: Throwable) {
            if (handleErrors) {
                ErrorHandler.handleError(fail)
            }
        }
    }
}
