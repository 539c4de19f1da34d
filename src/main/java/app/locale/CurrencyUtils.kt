package app.locale

import android.content.SharedPreferences
import app.config2.CurrencyConfig
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import java.util.Currency
import java.util.Locale

/** The shop's languages and currencies as the locale settings hold them, keyed by tag / currency code. */
object CurrencyUtils {
    private const val KEY_AVAILABLE_LANGS = "com.torlanix.app.shop.available.langs"
    private const val KEY_AVAILABLE_CURRENCY = "com.torlanix.app.shop.available.currency"
    private const val KEY_SWITCH_CURRENCY_STATUS = "com.torlanix.app.shop.switch.currency.status"
    private const val KEY_SWITCH_CURRENCY = "com.torlanix.app.switch.base.currency"
    private const val KEY_BASE_CURRENCY = "com.torlanix.app.default.base.currency"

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

    /** The name of the language in use (LocaleCurrencySettings.switchLanguage2) in that language. */
    @JvmStatic
    fun getDisplayLanguage(settings: LocaleCurrencySettings): String =
        Locale.forLanguageTag(settings.switchLanguage2).let { it.getDisplayName(it) }

    /** The name of the language [tag] ("zh-TW") in that language, as [getAvailableLangs] gives it. */
    @JvmStatic
    fun getLanguageDisplayName(settings: LocaleCurrencySettings, tag: String): String =
        Locale.forLanguageTag(tag).let { it.getDisplayName(it) }

    /** The available languages (tag to name), as [getAvailableLangs]. */
    @JvmStatic
    fun getLanguages(settings: LocaleCurrencySettings): Map<String, String> = getAvailableLangs(settings)

    /** The available languages for the language pages: tag to its entry ("display": the name in that language). */
    @JvmStatic
    fun getAllLangItems(settings: LocaleCurrencySettings): Map<String, Map<String, String>> =
        getAvailableLangs(settings).mapValues { mapOf("display" to it.value) }

    /** The available currencies, code to its config (symbol, digits, name in the shop's language). */
    @JvmStatic
    fun getCurrencies(settings: LocaleCurrencySettings): Map<String, CurrencyConfig> =
        getAvailableCurrencies(settings).mapValues { (code, symbol) ->
            val currency = runCatching { Currency.getInstance(code) }.getOrNull()
            CurrencyConfig(code, symbol, currency?.defaultFractionDigits?.coerceAtLeast(0) ?: 0, ".", ",",
                currency?.getDisplayName(Locale.forLanguageTag(settings.switchLanguage2)) ?: code)
        }

    /** The name of the currency in use (LocaleCurrencySettings.switchCurrency2) in the shop's language, else its code. */
    @JvmStatic
    fun getCurrencyName(settings: LocaleCurrencySettings): String =
        getCurrencies(settings)[settings.switchCurrency2]?.display ?: settings.switchCurrency2

    /** Whether the shop sells in US dollars in the US market. */
    @JvmStatic
    fun isUSDInUSRegion(settings: LocaleCurrencySettings): Boolean =
        settings.switchCurrency2 == "USD" && settings.salesMarketCountryCode == "US"

    /**
     * How the currency in use is written, from the prefs LocaleCurrencySettings keeps: the switched
     * currency when switching is on and it is available, else the base currency.
     */
    @JvmStatic
    fun getCurrency(prefs: SharedPreferences): CurrencyFormat {
        val base = prefs.getString(KEY_BASE_CURRENCY, null) ?: AppConfig.baseCurrency
        val switched = prefs.getString(KEY_SWITCH_CURRENCY, null)
        val available = prefs.getStringSet(KEY_AVAILABLE_CURRENCY, null) ?: AppConfig.logConfig.value.toSet()
        val code = if (prefs.getBoolean(KEY_SWITCH_CURRENCY_STATUS, false) && switched in available) switched!! else base
        val currency = runCatching { Currency.getInstance(code) }.getOrNull()
            ?: return CurrencyFormat(code, 0, ".", ",")
        return CurrencyFormat(currency.symbol, currency.defaultFractionDigits.coerceAtLeast(0), ".", ",")
    }

    /** A currency's symbol, fraction digits and separators (only the first character of each is used). */
    class CurrencyFormat(
        val symbol: String,
        val fractionDigits: Int,
        val decimalSeparator: String?,
        val groupingSeparator: String?,
    )
}
