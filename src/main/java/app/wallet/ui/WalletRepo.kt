package app.wallet.ui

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
}
