package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardEntryFunction
import com.garravio.sdk.wallet.CreditCardFetchCoroutine
import com.garravio.sdk.wallet.ExtraCardBindProvider
import com.garravio.sdk.wallet.SetDefaultReference
import com.garravio.sdk.wallet.creditCardDeleteCoroutine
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

    /** The card whose delete the member confirmed; deleted once the passcode's grant comes back ([deleteCard]). */
    var selectedCardId: String? = null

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

    internal fun loadWallet() {
        // Set synchronously, before the launched fetch runs.
        loading.value = true

        // Tied to viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            CreditCardFetchCoroutine(this@WalletSessionViewModel)
        }
    }

    /** An add-card button of the card manager: the default form's page, or the provider's bind page (CardEntryFunction). */
    fun onCardEntry(provider: String) = CardEntryFunction(this)(provider)

    /** A card's default mark tapped: makes it the default card (SetDefaultReference). */
    fun onSetDefaultClick(card: CreditCardManageItemData) = SetDefaultReference(this)(card)

    /** Keeps the card to delete until the passcode page gives its grant. */
    fun selectCard(uuid: String) {
        selectedCardId = uuid
    }

    /** Deletes the selected card with the passcode's [grant], then reloads the cards (creditCardDeleteCoroutine). */
    fun deleteCard(grant: String) {
        val cardId = selectedCardId ?: return
        selectedCardId = null
        loading.value = true
        viewModelScope.launch {
            creditCardDeleteCoroutine(this@WalletSessionViewModel, cardId, grant)
        }
    }

    /**
     * The card manager's add-card buttons: one per extra bind provider of the wallet settings, then
     * the default credit-card form titled [defaultTitle] (the add-card sheet's order).
     */
    fun loadTransactions(defaultTitle: String, providers: List<ExtraCardBindProvider>) {
        transactions.value = providers.map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) } +
            AddCardEntry(defaultTitle, "Default", "CreditCard")
    }
}
