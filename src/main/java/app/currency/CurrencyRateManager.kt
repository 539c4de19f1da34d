package app.currency

import android.content.Context
import app.api.continuation.WebApiClient
import app.errorcode.ErrorSerialFormat
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.api.init.getBodyOrThrow

/** Keeps the currency exchange rates the price display converts with. */
class CurrencyRateManager(context: Context) {
    val repository = CurrencyRateRepository(context.applicationContext)

    class CurrencyRateRepository(private val context: Context) {
        /**
         * Fetches the shop's exchange rates on behalf of [pageType] and keeps them where the prices read them
         * (LocaleCurrencySettings.currencyRateMap, as the web cart's rate event, CurrencyRateProxy, also keeps them).
         */
        suspend fun updateCurrencyRate(pageType: ErrorSerialFormat.PageType) {
            val rates = getBodyOrThrow(WebApiClient.webCdnService.getCurrencyRates(AppConfig.getMinAppVersion()))
            LocaleCurrencySettings(context).currencyRateMap = CurrencyUtils.toRateMap(rates.currencyRates)
        }
    }
}
