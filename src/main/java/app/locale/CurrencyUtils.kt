package app.locale

import app.settings2.LocaleCurrencySettings
import java.util.Currency
import java.util.Locale

/** The shop's languages and currencies as the locale settings hold them, keyed by tag / currency code. */
object CurrencyUtils {
    private const val KEY_AVAILABLE_LANGS = "com.torlanix.app.shop.available.langs"
    private const val KEY_AVAILABLE_CURRENCY = "com.torlanix.app.shop.available.currency"

    /** Language tag ("zh-TW") to its name in that language. */
    @JvmStatic
    fun getAvailableLangs(settings: LocaleCurrencySettings): Map<String, String> =
        settings.prefs.getStringSet(KEY_AVAILABLE_LANGS, mutableSetOf()).orEmpty()
            .associateWith { tag -> Locale.forLanguageTag(tag).let { it.getDisplayName(it) } }

    /** Currency code ("TWD") to its symbol. */
    @JvmStatic
    fun getAvailableCurrencies(settings: LocaleCurrencySettings): Map<String, String> =
        settings.prefs.getStringSet(KEY_AVAILABLE_CURRENCY, mutableSetOf()).orEmpty()
            .associateWith { code -> runCatching { Currency.getInstance(code).symbol }.getOrDefault(code) }
}
