/*
 * Loads the user for the offline-pay screen. It sets the loading flag before the request and
 * publishes the profile's carrier code on success.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.requestAccessTokenWithBody

internal suspend fun PayOfflineViewModel.getUser() {
    loadingLive.value = true
    val result = requestAccessTokenWithBody { repository.api.getApi().getUser(accessToken, user.uuid) }
    handleResult(
        result = result,
        onFail = {
            fatalErrorLive.value = PasscodeState.SystemFatalError
        },
        onError = {
            fatalErrorLive.value = PasscodeState.SystemFatalError
        },
        onFinally = {
            loadingLive.value = false
        },
        onSuccess = { user ->
            user.profile?.carrierCode?.let { carrierCodeLive.value = it }
        }
    )
}
