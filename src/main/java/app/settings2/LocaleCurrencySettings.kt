package app.settings2

import android.content.Context
import android.content.res.Resources
import app.cookie.SharedPreferencesWrapper
import app.repo.PrefDelegate
import app.repo.PrefJsonDelegate
import app.repo.SyncMode
import app.settings.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.util.Locale

class LocaleCurrencySettings(context: Context) {

    private val storeLazy: Lazy<SharedPreferencesWrapper> =
        lazy { SharedPreferencesWrapper(context) }

    val prefs: SharedPreferencesWrapper
        get() = storeLazy.value

    /**
     * The default copies the config value into a new HashSet.
     */
    private val availableLangs: Set<String> by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.available.langs",
        HashSet(AppConfig.cmsConfig.value)
    )

    val defaultLanguage: String by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.default.lang",
        AppConfig.brivaNorConfig.value
    )

    /**
     * The default is the first system locale as a language tag, read when the value is first
     * needed rather than from stored settings.
     */
    var switchLanguage: String by PrefDelegate(
        prefs,
        "com.torlanix.app.switch.lang",
        Resources.getSystem().configuration.locales.get(0).toLanguageTag()
    )

    val isSwitchLangEnable: Boolean by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.switch.lang.status",
        false
    )

    private val isSwitchCurrencyEnable: Boolean by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.switch.currency.status",
        false
    )

    private val availableCurrency: Set<String> by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.available.currency",
        HashSet(AppConfig.logConfig.value)
    )

    /**
     * A missing config or missing field gives an empty string rather than null.
     */
    val baseCurrency: String by PrefDelegate(
        prefs,
        "com.torlanix.app.default.base.currency",
        AppConfig.reviewConfig.value?.baseCurrency.orEmpty()
    )

    // Falls back to the base currency when nothing has been stored yet
    val switchCurrency: String by PrefDelegate(
        prefs,
        "com.torlanix.app.switch.base.currency",
        { baseCurrency },
        SyncMode.SYNC
    )

    val salesMarketCountryCode: String by PrefDelegate(
        prefs,
        "com.torlanix.app.salemarket.country.code",
        AppConfig.reviewConfig.value?.salesMarketCountryCode.orEmpty()
    )

    /**
     * The default is a JSON string, so the stored and fallback values both pass through the same
     * parse into nested maps of BigDecimal.
     */
    val currencyRateMap: Map<String, Map<String, BigDecimal>> by PrefJsonDelegate(
        PrefDelegate(
            prefs,
            "com.torlanix.app.currency.rate.map",
            Gson().toJson(AppConfig.currencyRateMap.value)
        ),
        object : TypeToken<Map<String, Map<String, BigDecimal>>>() {}.type
    )

    /** The language in use: the one the user switched to, when the shop lets users switch, else the shop's default. */
    val switchLanguage2: String
        get() = if (isSwitchLangEnable && switchLanguage in availableLangs) switchLanguage else defaultLanguage

    /** The currency in use: the one the user switched to, when the shop lets users switch, else the base currency. */
    val switchCurrency2: String
        get() = if (isSwitchCurrencyEnable && switchCurrency in availableCurrency) switchCurrency else baseCurrency

    /** The locale of the language in use, e.g. "zh-TW" gives zh_TW. */
    fun getLocale(): Locale = Locale.forLanguageTag(switchLanguage2)
}
