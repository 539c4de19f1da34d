package app.currency

import app.settings2.LocaleCurrencySettings
import java.math.BigDecimal

/** The shown currency against the shop's base currency (prices the backend takes are in the base currency). */
object CurrencyUtils {
    /** Whether prices show in the base currency, so they need no conversion. */
    fun isDefaultCurrency(settings: LocaleCurrencySettings): Boolean =
        settings.switchCurrency2 == settings.baseCurrency

    /** The rate from the base currency to [currency]: 1 for the base currency itself or when no rate is stored. */
    fun getCurrencyOffset(settings: LocaleCurrencySettings, currency: String): BigDecimal {
        val base = settings.baseCurrency
        if (currency == base) return BigDecimal.ONE
        return settings.currencyRateMap[base]?.get(currency) ?: BigDecimal.ONE
    }
}
