/*
 * Asks the server to move points from one card code to another while a progress bar is shown, and
 * turns the return code into a view-model event.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import liveevent.postEvent
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

suspend fun transferPointAction2(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    transferFromCode: String,
    transferToCode: String,
) {
    try {
        viewModel.messageLiveData.value.postValue(
            ShowProgressbar(
                shouldShow = true
            )
        )

        val response = viewModel.repository.transferPoint(transferFromCode, transferToCode)

        // API0001 posts to errorLiveData and reloads the cards, API0002 posts to successLiveData
        // without reloading, and any other code posts a non-navigating error message.
        when (response.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                viewModel.errorLiveData.value.postEvent()
                viewModel.refreshCards()
            }

            TransferPointData.ReturnCode.API0002 -> {
                viewModel.successLiveData.value.postEvent()
            }

            else -> {
                viewModel.resultLiveData.value.postValue(
                    ShowErrorMessageEvent(shouldGoBack = false)
                )
            }
        }
    } catch (throwable: Throwable) {
        // Failures are logged only when logErrors is true, but the user always gets the error
        // message.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.value.postValue(
            ShowErrorMessageEvent(shouldGoBack = false)
        )
    } finally {
        // Hides the progress bar on every exit path, including errors.
        viewModel.messageLiveData.value.postValue(
            ShowProgressbar(
                shouldShow = false
            )
        )
    }
}
