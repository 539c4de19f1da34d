package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

class SendViewModel<Send : RequestBase?>(private val useCase: CardVerificationService<Send>) : WalletViewModel3() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val sendOption: MutableLiveData<Send> = MutableLiveData()
    val uiState = MutableLiveData<PasscodeDialogType>()


    /**
     * Requests a code over the SMS channel; the two empty strings are passed through unchanged.
     */
    fun sendSms() {
        val channel = ChannelType.SMS.value
        viewModelScope.launch {
            // Loading is cleared before the result is inspected, so it resets on both success and
            // error.
            loading.value = true
            useCase.send("", "", channel).apply {
                loading.value = false
                when (this) {
                    is SuccessFail.Success -> {
                        // The dialog receives the expiry in seconds from the send response.
                        uiState.value = PasscodeDialogType.SmsSentDialog(this.data.expiresInSeconds)
                    }
                    is SuccessFail.Error -> {
                        uiState.value = PasscodeDialogType.ErrorDialog(this)
                    }
                }
            }
        }
    }

}
