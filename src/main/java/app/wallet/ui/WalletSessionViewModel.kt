package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CreditCardFetchCoroutine
import com.garravio.sdk.wallet.PayOfflineDetails
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletError
import com.garravio.sdk.wallet.WalletViewModel3
import kotlinx.coroutines.launch

/**
 * Holds wallet session state as LiveData and starts loading the wallet as soon as it is created.
 */
class WalletSessionViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User
) : WalletViewModel3() {

    var cachedToken: String? = null

    var isRefreshing = false

    val uiState = MutableLiveData<WalletThemeColor?>()
    val loading = MutableLiveData<Boolean>()
    val multipassResult = MutableLiveData<WalletError?>()
    val paymentMethods = MutableLiveData<List<CreditCardManageItemData>?>()
    val transactions = MutableLiveData<List<AddCardEntry>?>()
    val errorMessage = MutableLiveData<String?>()
    val payOfflineDetails = MutableLiveData<PayOfflineDetails?>()

    /**
     * Runs on construction, so loading is already true before any observer attaches.
     */
    init {
        loadWallet()
    }

    /**
     * Passes a wallet result to the shared handler, with error mapping, fatal error handling,
     * optional dismiss action and success callback.
     */
    suspend fun <T : RequestBase> runWalletCall(
        result: Result<T>,
        mapError: (String) -> WalletError,
        onDismiss: (() -> Unit)? = null,
        onSuccess: (T) -> Unit
    ) {
        handleResult(
            result = result,
            ErrorMessageLambda(this, mapError),
            FatalErrorHandler(this),
            {},
            DismissAction(this, onDismiss),
            { onSuccess(it) }
        )
    }

    private fun loadWallet() {
        // Set synchronously, before the launched fetch runs.
        loading.value = true

        // Tied to viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            CreditCardFetchCoroutine(this@WalletSessionViewModel)
        }
    }
}
