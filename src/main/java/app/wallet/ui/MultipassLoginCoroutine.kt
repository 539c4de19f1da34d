/*
 * Runs a multipass login for the wallet: it sets isLoading, requests an access token through
 * multipassLogin with the configured token, and passes the result to handleResult. handleResult
 * receives an error-code mapper and a success handler that applies the returned session.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.WalletViewModel
import com.garravio.sdk.wallet.requestAccessTokenWithBody

class MultipassLoginCoroutine(
    private val walletViewModel: WalletViewModel,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        walletViewModel.isLoading.value = true
        val cfg = walletViewModel.config
        val result = requestAccessTokenWithBody {
            multipassLogin(
                repo = walletViewModel.repository,
                token = cfg.token,
                rememberDevice = !forceRefresh
            )
        }

        walletViewModel.handleResult(
            result = result,
            errorMessage = LoginErrorMapper,
            data = MultipassResultHandler(walletViewModel)
        )
    }

    // Maps an API error code (case-insensitive) to a login result; unknown codes become SystemError.
    private object LoginErrorMapper : (String) -> LoginResultCode {
        override fun invoke(code: String): LoginResultCode {
            val apiError = ApiErrorCode.values().firstOrNull {
                it.name.equals(code, ignoreCase = true)
            } ?: ApiErrorCode.SystemError

            // Only LoginVerificationRequired keeps its own result; for example,
            // "loginverificationrequired" maps to LoginVerificationRequired, while every other
            // known code also becomes SystemError.
            return when (apiError) {
                ApiErrorCode.LoginVerificationRequired ->
                    LoginResultCode.LoginVerificationRequired

                else -> LoginResultCode.SystemError
            }
        }
    }

    private class MultipassResultHandler(
        private val walletViewModel: WalletViewModel,
    ) : (MultipassData) -> Unit {
        override fun invoke(multipass: MultipassData) {
            // On success, the multipass data becomes the view model's session.
            walletViewModel.applySession(multipass)
        }
    }
}
