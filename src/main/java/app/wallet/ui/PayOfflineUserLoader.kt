package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.WalletViewModel3

private suspend fun PayOfflineViewModel.getUser() {
    // Cleared in onFinally, so loading ends on every outcome.
    loadingLive.value = true
    val result = repository.getUser(accessToken, user.uuid)
    WalletViewModel3.handleResult(
        viewModel = this,
        result = result,
        onError = {
            fatalErrorLive.value = PasscodeState.SystemFatalError
        },
        onException = {
            fatalErrorLive.value = PasscodeState.SystemFatalError
        },
        onFinally = {
            loadingLive.value = false
        },
        onSuccess = { user ->
            user.profile?.carrierCode?.let { errorLive.value = it }
        }
    )
}
