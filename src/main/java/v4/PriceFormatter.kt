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

    /** How the shown currency is written: its symbol, fraction digits and separators. */
    fun currencyConfig(): CurrencyConfig {
        val currency = shopCurrency
        return CurrencyConfig(
            code = currency.currencyCode,
            symbol = currencySymbol(),
            decimalDigits = currency.defaultFractionDigits.coerceAtLeast(0),
            decimalSeparator = ".",
            groupSeparator = ",",
            display = currency.getDisplayName(settings.getLocale()),
        )
    }

    fun format(price: BigDecimal): PriceFormatResult = PriceFormatResult(CurrencyFormatter(currencyConfig()), price, rate())

    companion object {
        @JvmStatic
        lateinit var instance: PriceFormatter

        fun format(price: BigDecimal): PriceFormatResult = instance.format(price)

        /** [format] for an amount that may be missing (shown as zero). */
        fun create(price: BigDecimal?): PriceFormatResult = format(price ?: BigDecimal.ZERO)

        /** [create] under the name the shopping-price hint (app.garvinor.GarviNorView) calls. */
        fun from(price: BigDecimal?): PriceFormatResult = create(price)

        fun currencySymbol(): String = instance.currencySymbol()

        /** [format] under the name the checkout's shipping rows (ShippingRadioView) call. */
        fun of(price: BigDecimal): PriceFormatResult = format(price)

        /**
         * A price found in a text ("NT$ 1,200", "RM 50", "HK$ 8.5": the currency, then the amount) written
         * in the shopper's currency as [format] writes it; before the app set [instance] up the price stays as it is.
         */
        val PriceReplacer: (MatchResult) -> CharSequence = { match ->
            val amount = match.groupValues[2].trim().replace(",", "").toBigDecimalOrNull()
            if (amount != null && this::instance.isInitialized) format(amount).apply { showSymbol = true }.toString() else match.value
        }

        /** [PriceReplacer] under the name the checkout's shipping rows (ShippingRadioView) use. */
        val PriceMatchTransform: (MatchResult) -> CharSequence get() = PriceReplacer

        /** [text] with each price in it written as [PriceReplacer] does. */
        fun formatPriceText(text: String): String = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])".toRegex().replace(text, PriceReplacer)

        /** [PriceReplacer] under the name the checkout summary (SummaryLayout) uses for its free-shipping hints. */
        val hintPriceTransform: (MatchResult) -> CharSequence get() = PriceReplacer

        /** [formatPriceText] under the name the promotion basket's bar calls for its titles. */
        fun formatTitle(text: String): String = formatPriceText(text)

        /** [create] under the name the promotion basket's bar calls for its original total. */
        fun formatPrice(price: BigDecimal?): PriceFormatResult = create(price)
    }
}
