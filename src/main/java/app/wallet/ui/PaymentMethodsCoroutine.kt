/*
 * Fetches payment methods through the repository's API, passing country code and currency plus the
 * optional channel, region and language.
 */
package app.wallet.ui

internal class PaymentMethodsCoroutine(private val repo: WalletRepo, private val countryCode: String,
                                       private val currency: String, private val channel: String?, private val region: String?, private val language: String?) {
    suspend operator fun invoke() = repo.api.getApi().getPaymentMethods(countryCode, currency, channel, region, language)

}
