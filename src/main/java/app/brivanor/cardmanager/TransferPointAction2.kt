package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import app.livedata.refresh
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/**
 * The progress bar is shown before the request and hidden in finally on every path.
 */
suspend fun transferPointAction2(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    transferFromCode: String,
    transferToCode: String,
) {
    try {
        viewModel.messageLiveData.postValue(
            ShowProgressbar(
                shouldShow = true
            )
        )

        val response = viewModel.repository.transferPoint(transferFromCode, transferToCode)

        // API0001 and API0002 refresh different live data, and only API0001 reloads the cards.
        when (response.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                viewModel._errorLiveData.refresh()
                viewModel.refreshCards()
            }

            TransferPointData.ReturnCode.API0002 -> {
                viewModel._successLiveData.refresh()
            }

            else -> {
                viewModel.resultLiveData.postValue(
                    ShowErrorMessageEvent(false, 3)
                )
            }
        }
    } catch (throwable: Throwable) {
        // Logging is optional; the error event is posted regardless.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.postValue(
            ShowErrorMessageEvent(false, 3)
        )
    } finally {
        viewModel.messageLiveData.postValue(
            ShowProgressbar(
                shouldShow = false
            )
        )
    }
}
