/*
 * Binds a membership card by code: it shows a progress indicator, sends a request built from the
 * configured minimum app version and the card code, then routes the response by return code to the
 * view model's live data holders. API0001 stores the returned card code on the repository, or
 * refreshes the toast holder when the data or its code is null. API0002 posts a holder object, and
 * any other code posts an error event. The indicator is hidden in finally on every exit path.
 */
package app.brivanor.cardmanager

import app.api.continuation.bindMemberCard as BindMemberCardCoroutine
import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MemberCardManagerViewModel.bindMemberCard(
    cardCode: String,
    reportError: Boolean,
) {

    try {
        messageLiveData.value.postValue(ShowProgressbar(true))
        val repo = repository
        val requestBody =
            MemberBindCardRequestBody(AppConfig.minAppVersion, cardCode)
        // Only the network call moves to IO; the when-dispatch below runs back on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            BindMemberCardCoroutine(requestBody)
        }.run {
            when (this.returnCode) {
                MemberBindCardData.ReturnCode.API0001 -> {
                    this.data?.run {
                        membershipCardCode?.run {
                            repo.cachedKey = this
                            // Unit makes the inner run non-null, so the elvis below fires only
                            // when data or membershipCardCode is null.
                            Unit
                        }
                    } ?: run {
                        toastLiveData.value.refreshLiveData()
                    }
                    // Runs after either API0001 branch, whether the code was cached or the toast
                    // was refreshed.
                    progressLiveData.value.refreshLiveData()
                }
                MemberBindCardData.ReturnCode.API0002 -> {
                    pointsLiveData.value.postValue(CardManagerStabilityHolder)
                }
                else -> {
                    // any other return code
                    resultLiveData.value.postValue(ShowErrorMessageEvent())
                }
            }
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown; every other throwable posts the error event, and only
        // reporting depends on the flag.
        if (t is CancellationException) throw t
        if (reportError) {
            ErrorHandler.handleError(t)
        }
        resultLiveData.value.postValue(ShowErrorMessageEvent())
    } finally {
        messageLiveData.value.postValue(ShowProgressbar(false))
    }
}
