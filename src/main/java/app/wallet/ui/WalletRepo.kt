package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PaymentData
import com.garravio.sdk.wallet.PaymentCodeRequest
import com.garravio.sdk.wallet.StoredValueRequest
import com.garravio.sdk.wallet.requestAccessTokenWithBody

/**
 * Builds one WalletApiClient from domain, publishKey and locale; every request through this repo
 * shares it.
 */
class WalletRepo(
    val domain: String,
    key: String,
    locale: String
) {
    val api = WalletApiClient(domain, key, locale)

    /**
     * Fetches payment methods inside requestAccessTokenWithBody; channel, region and language stay
     * null unless given.
     */
    suspend fun runWithRepo(
        countryCode: String,
        currency: String,
        channel: String? = null,
        region: String? = null,
        language: String? = null
    ) =
        requestAccessTokenWithBody {
            PaymentMethodsCoroutine(
                this,
                countryCode,
                currency,
                channel,
                region,
                language
            )()
        }

    /**
     * The user's payment methods of one pay type for one use (GET users/{uuid}/payment-methods;
     * the offline pay page asks for scope "transaction"), inside requestAccessTokenWithBody.
     */
    suspend fun runTransactionWithRepo(
        accessToken: String,
        userId: String,
        payType: String?,
        scope: String?
    ) = requestAccessTokenWithBody { api.getApi().getPaymentMethods(accessToken, userId, payType, scope, null) }

    /** [runTransactionWithRepo] as the stored-value page calls it. */
    suspend fun getPaymentMethods(accessToken: String, userId: String, payType: String?, scope: String?) =
        runTransactionWithRepo(accessToken, userId, payType, scope)

    /**
     * Tops up the stored-value card [storedValueId] by [amount] in [currency] from the credit card
     * [creditCardId] (POST users/{uuid}/stored-values), authorised by the passcode's [grantCode];
     * [idempotencyKey] is kept for a retried top-up so it is not charged twice.
     */
    suspend fun chargeStoredValue(
        accessToken: String,
        idempotencyKey: String,
        userId: String,
        storedValueId: String,
        creditCardId: String,
        amount: Int,
        currency: String,
        grantCode: String
    ) = requestAccessTokenWithBody {
        api.getApi().createStoredValue(
            accessToken, idempotencyKey, userId,
            StoredValueRequest(storedValueId, creditCardId, amount, currency, GrantCode(grantCode))
        )
    }

    /**
     * A pay code for the payment method [paymentMethodId] (POST users/{uuid}/payment-codes),
     * authorised by the passcode's [grantCode]; [idempotencyKey] is renewed after each answer.
     */
    suspend fun getPaymentMethodPayCode(
        accessToken: String,
        idempotencyKey: String,
        userId: String,
        paymentMethodId: String,
        grantCode: String
    ) = requestAccessTokenWithBody {
        api.getApi().createPaymentCode(accessToken, idempotencyKey, userId, PaymentCodeRequest(paymentMethodId, GrantCode(grantCode)))
    }

    /**
     * The recommended way to make a [transactionType] ("deposit": top up in store or online) for
     * the page [pageType] (GET users/{uuid}/recommendations, as its "source").
     */
    suspend fun requestRecommendations(accessToken: String, userId: String, transactionType: String, pageType: String) =
        requestAccessTokenWithBody { api.getApi().getRecommendations(accessToken, userId, transactionType, pageType) }

    /**
     * The recommended way to make a [transactionType] ("payment": the pay code page's pay type) on the
     * default page (RecommendationsLoader).
     */
    suspend fun getRecommendations(accessToken: String, userId: String, transactionType: String) =
        requestRecommendations(accessToken, userId, transactionType, com.garravio.sdk.wallet.PageType.Default.name)

    /**
     * Starts binding a card through the provider [token] with the pay type [paymentMethod] (POST
     * users/{uuid}/payment-methods, as WalletRepository.addPaymentMethod); the answer carries the
     * provider's page.
     */
    suspend fun getCardEntry(authHeader: String, walletUid: String, paymentMethod: String, token: String) =
        requestAccessTokenWithBody {
            api.getApi().addPaymentMethod(authHeader, walletUid, PaymentData(paymentMethod, CreditCardPaymentData(token)))
        }
}
