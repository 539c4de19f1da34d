package app.currency

import android.content.Context
import app.errorcode.ErrorSerialFormat

/** Keeps the currency exchange rates the price display converts with. */
class CurrencyRateManager(context: Context) {
    val repository = CurrencyRateRepository(context.applicationContext)

    class CurrencyRateRepository(private val context: Context) {
        /**
         * Asks for fresh rates on behalf of [pageType]. The tree holds no rate service: the rates
         * reach LocaleCurrencySettings.currencyRateMap from the web cart's bridge event
         * (CurrencyRateProxy), so here only the time of the request is kept.
         */
        suspend fun updateCurrencyRate(pageType: ErrorSerialFormat.PageType) {
            context.getSharedPreferences("com.torlanix.currency.rate", Context.MODE_PRIVATE).edit()
                .putLong("com.torlanix.currency.rate.requested.${pageType.name}", System.currentTimeMillis()).apply()
        }
    }
}
