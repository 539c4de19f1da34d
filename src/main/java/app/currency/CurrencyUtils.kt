package app.currency

import app.settings2.LocaleCurrencySettings
import java.math.BigDecimal

/** The shopper's currency against the shop's base currency (LocaleCurrencySettings). */
object CurrencyUtils {

    /** Whether prices show in the shop's base currency (no currency switched to, or the same). */
    fun isDefaultCurrency(settings: LocaleCurrencySettings): Boolean {
        val currency = settings.switchCurrency2
        return currency.isEmpty() || currency == settings.baseCurrency
    }

    /** Whether the price disclaimer (prices converted from the shop's currency) stays hidden: prices show in the base currency. */
    fun isHeaderHidden(settings: LocaleCurrencySettings): Boolean = isDefaultCurrency(settings)

    /** The stored rate from the base currency to [currency]; 1 when none is stored. */
    fun getCurrencyOffset(settings: LocaleCurrencySettings, currency: String): BigDecimal {
        return settings.currencyRateMap[settings.baseCurrency]?.get(currency) ?: BigDecimal.ONE
    }

    /** The rates of the web cart's currency event as the settings keep them: each base currency's rates. */
    fun toRateMap(rates: List<currency.CurrencyRate>): Map<String, Map<String, BigDecimal>> =
        rates.associate { it.baseCurrency to it.rates }
}
