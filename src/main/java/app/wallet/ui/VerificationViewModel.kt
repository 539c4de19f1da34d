/*
 * Drives an SMS code verification screen. LiveData holds screen, loading, resend and code-field
 * state, while callbacks inside the state objects launch resend and verify coroutines in
 * viewModelScope. Each state update copies the latest LiveData value, falling back to the initial
 * state object, before the changed copy is posted.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

class VerificationViewModel<Resend : RequestBase, Verify : RequestBase>(
    val useCase: VerificationService<Resend, Verify>
) : WalletViewModel3() {

    val screenState = MutableLiveData(WalletColor())
    val resendRequest = MutableLiveData<Resend>()
    val verifyRequest = MutableLiveData<Verify>()
    val isLoading = MutableLiveData<Boolean>()
    val resendState: NoReceiveSMSSectionState = NoReceiveSMSSectionState(
        resendVerification = { viewModelScope.launch { ResendVerificationCoroutine(anyTypes(), ChannelType.SMS.value)() } },
        onNoReceiveSMSClick = {
            resendStateLiveData.value = (resendStateLiveData.value ?: resendState).copy(isNoReceiveSMSClicked = true)
        }
    )
    /**
     * Declared after resendState, whose callbacks only read this field when invoked, which happens
     * after construction.
     */
    val resendStateLiveData = MutableLiveData(resendState)
    val verifyState: VerifyCodeFieldState = VerifyCodeFieldState(
        onVerifyCodeChange = { code -> verifyStateLiveData.value = (verifyStateLiveData.value ?: verifyState).copy(verifyCode = code) },
        verify = {
            val verifyCode = verifyStateLiveData.value?.verifyCode
            val channel = ChannelType.SMS.value
            if (!verifyCode.isNullOrEmpty()) {
                viewModelScope.launch { verifyCodeSuspend(anyTypes(), channel, verifyCode) }
            }
        }
    )
    val verifyStateLiveData = MutableLiveData(verifyState)
    val events = MutableLiveData<PasscodeDialogType>()
    var resendSeconds: Int? = null

    /** This view model as its coroutines take it (their results are the requests' base type). */
    @Suppress("UNCHECKED_CAST")
    private fun anyTypes() = this as VerificationViewModel<RequestBase, RequestBase>

    companion object {
        // Formats remaining time as "mm:ss" once it reaches a minute, plain seconds below that, empty at zero.
        fun formatCountdown(milis: Long): String {
            // Whole seconds truncate: 75000 ms gives 75 s, i.e. 1 minute 15, so "01:15"; 42000
            // gives "42"; anything under 1000 gives "".
            val seconds = milis / 1000
            val minutes = seconds / 60
            val remaining = seconds % 60
            return if (seconds == 0L) "" else if (minutes > 0) String.format("%02d:%02d", minutes, remaining) else seconds.toString()
        }
    }
}
