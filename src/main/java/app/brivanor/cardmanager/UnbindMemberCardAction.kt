/*
 * Unbinds a member card on the server while a progress bar is shown and maps the return code to a
 * view-model event.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import liveevent.postEvent
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

suspend fun unbindMemberCardAction(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    card: MemberCard2,
) {
    try {
        viewModel.messageLiveData.value.postValue(ShowProgressbar(shouldShow = true))

        val response = viewModel.repository.unbindMemberCard(card.cardCode)

        when (response.returnCode) {
            MemberCardUnbindData.ReturnCode.API0001 -> {
                // On API0001, a card flagged needsConfirm gets a success popup event carrying the
                // card; other cards post a loading event and reload the list at once.
                if (card.needsConfirm) {
                    viewModel.passwordLiveData.value.postValue(
                        ShowUnbindSuccessPopup(
                            card = card
                        )
                    )
                } else {
                    viewModel.loadingLiveData.value.postEvent()
                    viewModel.refreshCards()
                }
            }

            // API0002 posts a cancel event; every other code, and any thrown error, posts a
            // non-navigating error message.
            MemberCardUnbindData.ReturnCode.API0002 -> {
                viewModel.cancelLiveData.value.postEvent()
            }

            else -> {
                viewModel.resultLiveData.value.postValue(
                    ShowErrorMessageEvent(shouldGoBack = false)
                )
            }
        }
    } catch (throwable: Throwable) {
        // Logging depends on logErrors; the message to the user does not.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.value.postValue(
            ShowErrorMessageEvent(shouldGoBack = false)
        )
    } finally {
        viewModel.messageLiveData.value.postValue(ShowProgressbar(shouldShow = false))
    }
}
