/*
 * Requests a pay code for one payment method and applies the answer to the shared
 * StoredValueViewModel. The view model supplies the token, user and the transactionRef used as the
 * idempotency key. Handlers then update its state: a failure clears the offline pay code and sets
 * an error, and a success renders the QR image, restarts the expiry countdown and makes sure
 * polling runs.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PayCodeResponse
import com.garravio.sdk.wallet.PayOfflineErrorType
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.requestAccessTokenWithBody
import java.util.UUID
import kotlinx.coroutines.launch

internal suspend fun GetPaymentMethodPayCodeCoroutine(
    viewModel: StoredValueViewModel,
    paymentMethodId: String,
    grantCode: String,
) {
    val repository = viewModel.repo
    val accessToken = viewModel.accessToken
    val transactionRef = viewModel.transactionRef
    val userId = viewModel.user.uuid
    val result = repository.getPaymentMethodPayCode(
        accessToken = accessToken,
        idempotencyKey = transactionRef,
        userId = userId,
        paymentMethodId = paymentMethodId,
        grantCode = grantCode,
    )
    // transactionRef is replaced on failure so the next request is sent with a fresh idempotency
    // key.
    val onFailed: (ErrorData) -> Unit = { errorData ->
        viewModel.transactionRef = UUID.randomUUID().toString()
        viewModel.state.value = viewModel.state.value.let { it ?: viewModel.emptyState }!!
            .let { it.copy(offlineState = it.offlineState?.copy(payCode = "", payImage = null, countdown = null)) }
        val errorCode = errorData.body.code
        val errorEntry = PayCodeError.entries.firstOrNull {
            it.name.equals(errorCode, ignoreCase = true)
        }
        when (errorEntry) {
            // A rejected grant clears the chosen pay type and flags the card selection as wrong.
            PayCodeError.GrantIncorrect -> {
                viewModel.selectedPayTypeId = null
                viewModel.cardSelectionError.value = true
            }
            PayCodeError.AccountWrong -> viewModel.errorState.value = PayOfflineErrorType.MethodError
            else -> viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
        }
    }
    // A failed request (no answer) clears the pay code, image and countdown and shows the system error.
    val onExpired: (Exception) -> Unit = { ex ->
        viewModel.state.value = viewModel.state.value.let { it ?: viewModel.emptyState }!!
            .let { it.copy(offlineState = it.offlineState?.copy(payCode = "", payImage = null, countdown = null)) }
        viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
    }
    val onFinally: () -> Unit = { viewModel.loading.value = false }
    // transactionRef is also renewed on success, so each pay code request uses its own key.
    val onSuccess: suspend (PayCodeResponse) -> Unit = { body ->
        viewModel.transactionRef = UUID.randomUUID().toString()
        val transactionCode = body.transactionCode
        if (transactionCode != null) {
            viewModel.loading.value = true
            // QR rendering runs in its own coroutine while loading stays true, so this handler
            // does not wait for it.
            viewModel.viewModelScope.launch {
                GenerateQrBitmapCoroutine(viewModel, transactionCode).invoke()
            }
        }
        val expiredSeconds = body.expiredSeconds
        if (expiredSeconds != null) {
            // Seconds become milliseconds, for example expiredSeconds 90 gives 90,000 ms.
            val millis = 1000L * expiredSeconds.toInt()
            // Any previous countdown is cancelled before the new timer replaces it, so two timers
            // never run at once.
            viewModel.cancelCountdown()
            val timer = ExpiryCountdownTimer(millis, viewModel)
            viewModel.countdownTimer = timer
            timer.start()
        }
        // Restart polling unless it is already running.
        val pendingJob = viewModel.pendingJob
        if (pendingJob == null || !pendingJob.isActive) {
            // An existing inactive job is started again; only when no job exists is a new polling
            // coroutine launched.
            viewModel.pendingJob?.let {
                it.start()
            } ?: run {
                viewModel.pendingJob = viewModel.viewModelScope.launch {
                    viewModel.qrPollingCoroutine()
                }
            }
        }
    }
    // The result is handed to handleResult together with the failure, exception, finally and
    // success handlers.
    viewModel.handleResult(result, onFailed, onExpired, onFinally = onFinally, onSuccess = onSuccess)
}
