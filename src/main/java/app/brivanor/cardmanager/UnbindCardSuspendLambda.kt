/*
 * Moves a card's points to the default card and then unbinds it, reporting each outcome through
 * the view model's LiveData holders. The progress bar is shown first and is always hidden again in
 * finally. Unbinding is attempted only after the transfer returns API0001. Any exception is
 * reported as an error message and is passed to ErrorHandler only when logErrors is true.
 */
package app.brivanor.cardmanager

import app.api.continuation.TransferPointContinuation
import app.api.continuation.UnbindMemberCardContinuation
import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.unbindCardAndTransferPoint(
    logErrors: Boolean,
    viewModel: MembershipCardViewModel,
    fromCard: MemberCard2
) {
    try {
        viewModel.messageLiveData.value.postValue(ShowProgressbar(true))

        // The point balance is read before either request, so the success state reports the amount
        // the card held when the operation started.
        val point = fromCard.point

        val toCard = viewModel.findDefaultCard()

        val cardCodeTransferFrom = fromCard.cardCode

        // If there is no default card, an empty target code is sent. Even when both calls succeed,
        // the flow then takes the refresh branch instead of the success branch.
        val cardCodeTransferTo = toCard?.cardCode ?: ""

        val requestBody = TransferPointRequestBody(
            appVersion = AppConfig.minAppVersion,
            cardCodeTransferFrom = cardCodeTransferFrom,
            cardCodeTransferTo = cardCodeTransferTo,
        )

        // Both network calls run on the IO dispatcher; the result handling after them continues in
        // the caller's context.
        val response = withContext(Dispatchers.IO) { TransferPointContinuation(requestBody)() }
        when (response.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                val unbindRequestBody = MemberCardUnbindRequestBody(
                    appVersion = AppConfig.minAppVersion,
                    cardCode = cardCodeTransferFrom,
                )

                val unbindResponse = withContext(Dispatchers.IO) { UnbindMemberCardContinuation(unbindRequestBody)() }

                when (unbindResponse.returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // A success state needs both a point value and a target card. For example,
                        // 120 points moved to the default card post TransferPointSuccessState(120,
                        // that card).
                        if (point != null && toCard != null) {
                            viewModel.transferPointSuccessLiveData.value?.postValue(
                                TransferPointSuccessState(
                                    point = point,
                                    toCard = toCard
                                )
                            )
                        } else {
                            // Without points or a target, the error LiveData is refreshed and the
                            // card list is reloaded.
                            viewModel.errorLiveData.value?.refreshLiveData()
                            MembershipCardViewModel.refreshCards(viewModel)
                        }
                    }

                    // An API0002 unbind result refreshes the cancel LiveData rather than posting
                    // an error.
                    MemberCardUnbindData.ReturnCode.API0002 -> {
                        viewModel.cancelLiveData.value?.refreshLiveData()
                    }

                    else -> {
                        viewModel.resultLiveData.value.postValue(
                            ShowErrorMessageEvent()
                        )
                    }
                }
            }

            else -> {
                // Any transfer result other than API0001 stops the flow before the unbind request
                // is sent.
                viewModel.resultLiveData.value.postValue(
                    ShowErrorMessageEvent()
                )
            }
        }
    } catch (throwable: Throwable) {
        // The error event below is posted whether or not logging is on.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.value.postValue(
            ShowErrorMessageEvent()
        )
    } finally {
        // This runs on success, on handled error codes and after exceptions, so the progress bar
        // is always hidden.
        viewModel.messageLiveData.value.postValue(ShowProgressbar(false))
    }
}
