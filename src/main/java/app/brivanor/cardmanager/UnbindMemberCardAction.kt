package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import app.livedata.refresh
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/**
 * The progress bar is shown before the request and always hidden in finally.
 */
suspend fun unbindMemberCardAction(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    card: MemberCard2,
) {
    try {
        viewModel.messageLiveData.postValue(ShowProgressbar(shouldShow = true))

        val response = viewModel.repository.unbindMemberCard(card.cardCode)

        when (response.returnCode) {
            MemberCardUnbindData.ReturnCode.API0001 -> {
                // On API0001, cards with needsConfirm get a success popup instead of an immediate
                // card reload.
                if (card.needsConfirm) {
                    viewModel._passwordLiveData.postValue(
                        ShowUnbindSuccessPopup(
                            card = card
                        )
                    )
                } else {
                    viewModel._loadingLiveData.refresh()
                    viewModel.refreshCards()
                }
            }

            // API0002 leaves the card list as it is.
            MemberCardUnbindData.ReturnCode.API0002 -> {
                viewModel._cancelLiveData.refresh()
            }

            else -> {
                viewModel.resultLiveData.postValue(
                    ShowErrorMessageEvent(false, 3)
                )
            }
        }
    } catch (throwable: Throwable) {
        // Exceptions are logged only when logErrors is set; the error event is posted in both
        // cases.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.postValue(
            ShowErrorMessageEvent(false, 3)
        )
    } finally {
        viewModel.messageLiveData.postValue(ShowProgressbar(shouldShow = false))
    }
}
