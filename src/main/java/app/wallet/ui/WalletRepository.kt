package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.CardEntryError
import com.garravio.sdk.wallet.CardEntryErrorMapper
import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.PaymentData
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletViewModel3
import com.garravio.sdk.wallet.requestAccessTokenWithBody

/**
 * The add-credit-card sheet's state (AddCreditCardBottomSheetFragment): the ways to add a card
 * (the settings' extra bind providers, then the default card form), the theme colours, and the
 * binding page a chosen provider answers with (POST users/{uuid}/payment-methods), its loading and
 * its error.
 */
class WalletRepository(
    val config: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel3() {

    val themeColor = MutableLiveData<WalletThemeColor>()
    val cardEntries = MutableLiveData<List<AddCardEntry>>()
    /** The page to open next: the default card form or a provider's binding page. */
    val url = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    val errorType = MutableLiveData<CardEntryError?>()

    // The names the sheet's handlers use for the same values.
    val cardUrl get() = url
    val navigation get() = url
    val loading get() = isLoading
    val cardError get() = errorType

    /** Starts binding a card with [entry]'s provider and pay type; the answer carries the provider's page. */
    suspend fun addPaymentMethod(entry: AddCardEntry) = requestAccessTokenWithBody {
        config.api.getApi().addPaymentMethod(accessToken, user.uuid, PaymentData(entry.payType, CreditCardPaymentData(entry.provider)))
    }

    /**
     * Routes [result]: a refusal becomes the sheet's error ([errorMapper] of its code), a failure a
     * fatal error; loading is cleared on every path and [onDone] runs last.
     */
    suspend fun <T : RequestBase> handleResult(
        result: Result<T>,
        errorMapper: CardEntryErrorMapper,
        onSuccess: (T) -> Unit,
        onDone: () -> Unit,
    ) = handleResult(
        result,
        PasscodeSubmitLambda(this, errorMapper, onDone),
        WalletErrorHandler(this, onDone),
        ClearLoadingLambda(this, onDone),
        onSuccess = AddCreditCardResultHandler(this, onSuccess as (Any?) -> Unit, onDone, null) as suspend (T) -> Unit,
    )
}
