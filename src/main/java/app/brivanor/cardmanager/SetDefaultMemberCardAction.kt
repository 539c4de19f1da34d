/*
 * Sets the member's default card on the server while a progress bar is shown; on success it posts
 * a dialog event and stores the code locally, otherwise it posts a non-navigating error message.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import kotlin.coroutines.cancellation.CancellationException
import liveevent.postEvent
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

suspend fun setDefaultMemberCardAction(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    defaultCode: String,
) {
    try {
        viewModel.messageLiveData.value.postValue(
            ShowProgressbar(
                shouldShow = true
            )
        )

        val response = viewModel.repository.setDefaultMemberCard(defaultCode)

        when (response.returnCode) {
            MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                viewModel.dialogLiveData.value.postEvent()
                // The stored preference changes only when the server returns API0001, so a
                // rejected or failed request leaves the old default in place.
                with(viewModel.repository.memberHelper) {
                    prefs.edit()
                        .putString(
                            "com.login.member.default.card.code",
                            defaultCode
                        )
                        .apply()
                }
            }

            else -> {
                viewModel.resultLiveData.value.postValue(
                    ShowErrorMessageEvent(shouldGoBack = false)
                )
            }
        }
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the coroutine stops without an error message; the finally
        // block still hides the progress bar.
        throw cancellation
    } catch (throwable: Throwable) {
        // Other failures are logged only when logErrors is true, yet always reach the user as an
        // error message.
        if (logErrors) {
            ErrorHandler.handleError(throwable)
        }
        viewModel.resultLiveData.value.postValue(
            ShowErrorMessageEvent(shouldGoBack = false)
        )
    } finally {
        viewModel.messageLiveData.value.postValue(
            ShowProgressbar(
                shouldShow = false
            )
        )
    }
}
