package v4

import app.config2.CurrencyConfig
import app.currency.CurrencyFormatter
import app.currency.PriceFormatResult
import app.settings2.LocaleCurrencySettings
import java.math.BigDecimal
import java.util.Currency

/**
 * Formats prices in the currency the user shops in (LocaleCurrencySettings.switchCurrency2),
 * converted from the shop's base currency at the stored rate. NyApp installs the app-wide
 * [instance] at start.
 */
class PriceFormatter(val settings: LocaleCurrencySettings) {

    /** The currency prices are shown in; the locale's currency when the settings name none. */
    val shopCurrency: Currency
        get() = settings.switchCurrency2.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
            ?: Currency.getInstance(settings.getLocale())

    fun currencySymbol(): String = shopCurrency.getSymbol(settings.getLocale())

    /** The rate from the base currency to the shown one; 1 when they are the same or no rate is stored. */
    fun rate(): BigDecimal {
        val base = settings.baseCurrency
        val target = shopCurrency.currencyCode
        if (base.isEmpty() || base == target) return BigDecimal.ONE
        return settings.currencyRateMap[base]?.get(target) ?: BigDecimal.ONE
    }

    fun format(price: BigDecimal): PriceFormatResult {
        val currency = shopCurrency
        val config = CurrencyConfig(
            code = currency.currencyCode,
            symbol = currencySymbol(),
            decimalDigits = currency.defaultFractionDigits.coerceAtLeast(0),
            decimalSeparator = ".",
            groupSeparator = ",",
            display = currency.getDisplayName(settings.getLocale()),
        )
        return PriceFormatResult(CurrencyFormatter(config), price, rate())
    }

    companion object {
        @JvmStatic
        lateinit var instance: PriceFormatter

        fun format(price: BigDecimal): PriceFormatResult = instance.format(price)

        fun currencySymbol(): String = instance.currencySymbol()
    }
}
