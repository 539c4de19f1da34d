package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

class SendViewModel<Send : RequestBase>(private val useCase: CardVerificationService<Send>) : WalletViewModel3() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val sendOption: MutableLiveData<Send> = MutableLiveData()
    val uiState = MutableLiveData<PasscodeDialogType>()


    /**
     * Requests a code over the SMS channel: the sent request goes to [sendOption], a refused send to
     * [uiState] as the dialog its error code maps to (a failed call as SystemError).
     */
    fun sendSms() {
        val channel = ChannelType.SMS.value
        viewModelScope.launch {
            // Loading is cleared in onFinally, so it resets on success and on error alike.
            loading.value = true
            handleResult(useCase.sendVerificationCode(channel),
                onFail = { uiState.value = useCase.getVerificationStatus(it.body.errorCode) },
                onError = { uiState.value = PasscodeDialogType.SystemError },
                onFinally = { loading.value = false }) {
                sendOption.value = it
            }
        }
    }

}
