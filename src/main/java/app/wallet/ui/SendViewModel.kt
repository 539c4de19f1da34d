package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

class SendViewModel<Send : RequestBase>(internal val useCase: CardVerificationService<Send>) : WalletViewModel3() {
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
            sendVerifications(channel)
        }
    }
}
