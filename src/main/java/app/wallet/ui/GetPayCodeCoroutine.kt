/*
 * Requests a payment code for a method and account and applies the outcome to the offline-pay
 * state. On success, the code is drawn as a QR image for the tab read at the start. An expiry
 * timer then starts, and polling begins unless it is already active. An error body or any other
 * failure clears the shown code and reports a pay failure or a fatal error, and loading is cleared
 * last in every case.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.PaymentCodeRequest
import com.garravio.sdk.wallet.requestAccessTokenWithBody
import java.util.UUID
import kotlinx.coroutines.launch

internal suspend fun PayOfflineViewModel.getPaymentMethodPayCode(methodId: String, accountId: String) {
    // the tab asking for the code (applySelection has just put its type in the state)
    val payType = (stateData.value ?: initialState)!!.type
    val r = requestAccessTokenWithBody {
        repository.api.getApi()
            .createPaymentCode(accessToken, returnUrl, user.uuid, PaymentCodeRequest(methodId, GrantCode(accountId)))
    }

    handleResult(r, { error ->
        returnUrl = UUID.randomUUID().toString()
        stateLive.value = (stateData.value ?: initialState)!!.copy(payCode = "", payImage = null, countdown = null)
        // Error codes are matched against the enum names, ignoring case
        when (PayCodeError.values().firstOrNull { it.name.equals(error.body.code, ignoreCase = true) }) {
            PayCodeError.GrantIncorrect -> {
                transactionId = null
                payFailedLive.value = true
            }

            PayCodeError.AccountWrong -> fatalErrorLive.value = PasscodeState.MethodError

            else -> fatalErrorLive.value = PasscodeState.SystemFatalError
        }

    }, {
        val state = (stateData.value ?: initialState)!!
        fatalErrorLive.value = PasscodeState.SystemFatalError
        stateLive.value = state.copy(payCode = "", payImage = null, countdown = null)
    }, onFinally = { loadingLive.value = false }) { it ->
        returnUrl = UUID.randomUUID().toString()
        it.transactionCode?.let {
            loadingLive.value = true
            viewModelScope.launch { generateQrCodeBitmapCoroutine(it, payType) }
        }
        it.expiredSeconds?.let {
            // Seconds become milliseconds, so 90 gives 90000. The state is reset before the new
            // timer replaces countDownTimer.
            val millis = it.toInt() * 1000L
            resetState()
            CodeExpiryTimer(millis, this@getPaymentMethodPayCode).also { timer -> countDownTimer = timer }.start()
        }
        // An active job is left running. An existing job that is not active is started again;
        // otherwise, a new poll is launched.
        if (transactionJob == null || !transactionJob!!.isActive) {
            if (transactionJob != null) {
                transactionJob!!.start()
            } else {
                transactionJob = viewModelScope.launch { PayOfflinePollCoroutine(this@getPaymentMethodPayCode).run() }
            }
        }
    }
}
