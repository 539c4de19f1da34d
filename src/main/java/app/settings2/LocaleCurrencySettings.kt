package app.settings2

import android.content.Context
import android.content.res.Resources
import app.cookie.SharedPreferencesWrapper
import app.repo.PrefDelegate
import app.repo.PrefJsonDelegate
import app.repo.SyncMode
import app.settings.AppConfig
import com.torlanix.data.model.language.AvailableLanguage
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
    private var availableLangs: Set<String> by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.available.langs",
        HashSet(AppConfig.cmsConfig.value)
    )

    @set:JvmName("writeDefaultLanguage")
    var defaultLanguage: String by PrefDelegate(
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

    var isSwitchLangEnable: Boolean by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.switch.lang.status",
        false
    )

    private var isSwitchCurrencyEnable: Boolean by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.switch.currency.status",
        false
    )

    private var availableCurrency: Set<String> by PrefDelegate(
        prefs,
        "com.torlanix.app.shop.available.currency",
        HashSet(AppConfig.logConfig.value)
    )

    /**
     * A missing config or missing field gives an empty string rather than null.
     */
    @set:JvmName("writeBaseCurrency")
    var baseCurrency: String by PrefDelegate(
        prefs,
        "com.torlanix.app.default.base.currency",
        AppConfig.reviewConfig.value?.baseCurrency.orEmpty()
    )

    // Falls back to the base currency when nothing has been stored yet
    @set:JvmName("writeSwitchCurrency")
    var switchCurrency: String by PrefDelegate(
        prefs,
        "com.torlanix.app.switch.base.currency",
        { baseCurrency },
        SyncMode.SYNC
    )

    var salesMarketCountryCode: String by PrefDelegate(
        prefs,
        "com.torlanix.app.salemarket.country.code",
        AppConfig.reviewConfig.value?.salesMarketCountryCode.orEmpty()
    )

    /**
     * The default is a JSON string, so the stored and fallback values both pass through the same
     * parse into nested maps of BigDecimal.
     */
    var currencyRateMap: Map<String, Map<String, BigDecimal>> by PrefJsonDelegate(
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

    /** Whether the shop picks the language from the device (then the preferred languages) on first start. */
    var isAutoDetectLangEnable: Boolean by PrefDelegate(prefs, "com.torlanix.app.shop.auto.detect.lang.status", false)

    /** The shop's preferred languages, in order, as the welcome load last received them. */
    var preferredLangs: String by PrefDelegate(prefs, "com.torlanix.app.shop.preferred.langs", "")

    /** Whether the shop picks the currency from its sales market on first start. */
    var isAutoDetectCurrencyEnable: Boolean by PrefDelegate(prefs, "com.torlanix.app.shop.auto.detect.currency.status", false)

    // The welcome load's language task (welcomepage2.LanguageTaskLambda) reads and writes these.
    @JvmName("readDefaultLanguage")
    fun getDefaultLanguage(): String = defaultLanguage

    fun setDefaultLanguage(lang: String) { defaultLanguage = lang }

    @JvmName("readSwitchLanguage")
    fun getSwitchLanguage(): String = switchLanguage

    @JvmName("writeSwitchLanguage")
    fun setSwitchLanguage(lang: String) { switchLanguage = lang }

    fun isSwitchLangEnabled(): Boolean = isSwitchLangEnable

    fun isSwitchCurrencyEnabled(): Boolean = isSwitchCurrencyEnable

    @JvmName("readSwitchLanguage2")
    fun getSwitchLanguage2(): String = switchLanguage2

    @JvmName("readBaseCurrency")
    fun getBaseCurrency(): String = baseCurrency

    fun setBaseCurrency(currency: String) { baseCurrency = currency }

    fun setSwitchCurrency(currency: String) { switchCurrency = currency }

    fun setSalesMarket(salesMarket: String) { salesMarketCountryCode = salesMarket }

    /** Keeps the shop's language settings from the language list (getShopAvailableLanguages). */
    fun updateLanguage(
        defaultLang: String,
        availableLangs: List<String>,
        isSwitchLangEnabled: Boolean,
        isAutoDetectLangEnabled: Boolean,
        preferredLangs: List<String>,
    ) {
        this.defaultLanguage = defaultLang
        this.availableLangs = HashSet(availableLangs)
        this.isSwitchLangEnable = isSwitchLangEnabled
        this.isAutoDetectLangEnable = isAutoDetectLangEnabled
        this.preferredLangs = preferredLangs.joinToString(",")
    }

    /**
     * Keeps the shop's currency settings. The sales market's base currency, when it names one,
     * becomes the base currency; without it the stored base currency stays.
     */
    fun updateCurrency(
        availableCurrency: List<String>,
        isSwitchCurrencyEnabled: Boolean,
        salesMarketSettings: AvailableLanguage.SalesMarketSettings?,
        isEnableAutoDetectCurrency: Boolean,
        preferredCurrency: String?,
    ) {
        this.availableCurrency = HashSet(availableCurrency)
        this.isSwitchCurrencyEnable = isSwitchCurrencyEnabled
        this.isAutoDetectCurrencyEnable = isEnableAutoDetectCurrency
        salesMarketSettings?.baseCurrency?.takeIf { it.isNotEmpty() }?.let { baseCurrency = it }
    }

    /** The locale of the language in use, e.g. "zh-TW" gives zh_TW. */
    fun getLocale(): Locale = Locale.forLanguageTag(switchLanguage2)
}
