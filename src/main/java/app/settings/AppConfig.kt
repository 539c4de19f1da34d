package app.settings

import app.cookie.NonGooglePlayPrefs
import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.data.model.brivanor.WalletSettingData
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.config2.AppInformation
import app.config2.AppSettings
import app.config2.ConditionalLazyProperty
import app.config2.DeviceConfig
import app.config2.FeatureSetting
import app.config2.FeatureType
import app.config2.NetworkConfig
import app.config2.PaymentType
import app.config2.PaySdkKeys
import app.config2.PaymentTypeItem
import app.config2.ReCaptchaConfig
import app.config2.RemoteConfig
import app.config2.RemoteSettings
import app.config2.StoreConfig
import app.config2.UserConfig
import app.settings2.LanguageHelper
import app.config2.ColorConfig
import app.config2.FdlInfo
import java.util.Locale
import kotlin.LazyThreadSafetyMode.NONE
import t2.ShopSettings

/**
 * The object holds a Context for the process lifetime, so the context assigned here should be the
 * application context, not an Activity.
 */
@SuppressLint("StaticFieldLeak")
object AppConfig {

    internal val gson = Gson()

    /**
     * Must be assigned before any lazy property or getter below is first read. Every provider
     * reads it on first access, and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Each lazy value is computed once, on first access, and then cached. Later changes in the
     * source are not seen until the process restarts.
     */
    @get:JvmName("deviceConfigValue") val deviceConfig: DeviceConfig by lazy { InfoJsonProvider().get(context) }

    @get:JvmName("appInformationValue") private val appInformation: AppInformation by lazy { ServiceBProvider().get(context) }

    private val userConfig: UserConfig by lazy { ServiceAProvider().get(context) }

    val navigationConfig by lazy { AnAnGetter().get(context) }

    private val storeConfig: StoreConfig by lazy { GetAuthTokenE().get(context) }

    private val remoteSettings: RemoteSettings by lazy { ConfigFProvider().get(context) }

    @get:JvmStatic val appSettings: AppSettings by lazy { AppSettingsProvider().get(context) }

    private val appVersionConfig by lazy { ServiceGProvider().get(context) }

    val paymentConfig by lazy { GetTokenB().get(context) }

    /** The reCAPTCHA settings login's TokenRepository reads (entry "giftConfig"; absent: off). */
    val giftConfig: Lazy<ReCaptchaConfig> = lazy { InfoSettings.parse("giftConfig", ReCaptchaConfig::class.java, ReCaptchaConfig()) }

    // <editor-fold desc="Prefs">
    private val fbFanPageStatusPrefs: FBFanPageStatusPrefs by ConditionalLazyProperty(lazy {
        FBFanPageStatusPrefs(context)
    })

    val officialShopUrlPrefs: OfficialShopUrlPrefs by ConditionalLazyProperty(lazy {
        OfficialShopUrlPrefs(context)
    })

    private val listPrefs: ListPrefs by ConditionalLazyProperty(lazy {
        ListPrefs(context)
    })

    private val soldOutTypePrefs: SoldOutTypePrefs by ConditionalLazyProperty(lazy {
        SoldOutTypePrefs(context)
    })

    private val skuPrefs: SkuPrefs by ConditionalLazyProperty(lazy {
        SkuPrefs(context)
    })

    val memberPrefs: MemberPrefs by ConditionalLazyProperty(lazy {
        MemberPrefs(context)
    })

    private val referrerPrefs: ReferrerPrefs by ConditionalLazyProperty(lazy {
        ReferrerPrefs(context)
    })

    val appSettingPrefs: AppSettingPrefs by ConditionalLazyProperty(lazy {
        AppSettingPrefs(context)
    })

    private val shopStoreSettingPrefs: ShopStoreSettingPrefs by ConditionalLazyProperty(lazy {
        ShopStoreSettingPrefs(context)
    })
    // </editor-fold>

    @get:JvmName("networkConfigValue") private val networkConfig: NetworkConfig by lazy { DValueGetter().get(context) }

    private val minAppVersionCode: Int by lazy { ServiceEProvider().get(context) }

    private val rawConfig by lazy { EntityEProvider().get(context) }

    private val floatingIconFlag by lazy { LazyBServiceProvider().get(context) }

    private val adultCheckFlag: Boolean by lazy { LazyBAccessorProvider().get(context) }

    private val soldOutConfig by lazy { IsQaBuild().get(context) }

    /** The shop's default language: LocaleCurrencySettings.defaultLanguage falls back to it. */
    val brivaNorConfig: Lazy<String> = lazy { defaultLangCode }

    /** The currencies the shop sells in (currency codes). */
    val logConfig: Lazy<List<String>> = lazy { CsvSplitProvider().get(context) }

    private val trackingConfig by lazy { ConfigEProvider().get(context) }

    /** The deployment the app talks to ("prod", "qa2", ...). */
    val locationConfig: DeployEnvironment by lazy { LocationConfigProvider().get(context) }

    private val isShowTimeZoneFlag by lazy { TimeZoneFlagProvider().get(context) }

    /**
     * The second lambda is passed to ConditionalLazyProperty together with the lazy default. The
     * server actually used comes from how ConditionalLazyProperty combines the two.
     */
    val apiServer: String by ConditionalLazyProperty(lazy {
        ReadCountB().get(context)
    }, { ConfigHelper(context).getApiServerFilter() })

    val appServer: String by ConditionalLazyProperty(lazy {
        ServiceDProvider().get(context)
    }, { ConfigHelper(context).getAppServerFilter() })

    val webServer: String by ConditionalLazyProperty(lazy {
        KLGetter().get(context)
    }, { ConfigHelper(context).getWebServerFilter() })

    @get:JvmName("cdnServerValue") var cdnServer: String by ConditionalLazyProperty(lazy {
        LEGetter().get(context)
    }, { ConfigHelper(context).getCdnServerFilter() })

    private val api2Server: String by ConditionalLazyProperty(lazy {
        ReadCountLA().get(context)
    }, { ConfigHelper(context).getApi2ServerFilter() })

    val eCouponServer: String by ConditionalLazyProperty(lazy {
        ServiceGLProvider().get(context)
    }, { ConfigHelper(context).getECouponServerFilter() })

    private val cmsServer: String by ConditionalLazyProperty(lazy {
        ReadCountL().get(context)
    }, { ConfigHelper(context).getCmsServerFilter() })

    val trackingServer: String by ConditionalLazyProperty(lazy {
        LoaderJFetcher().get(context)
    }, { ConfigHelper(context).getTrackingServerFilter() })

    private val graphQLServer: String by ConditionalLazyProperty(lazy {
        ReadCountI().get(context)
    }, { ConfigHelper(context).getGraphQLServerFilter() })

    private val appCdnServer: String by ConditionalLazyProperty(lazy {
        ReadCountC().get(context)
    }, { ConfigHelper(context).getAppCdnServerFilter() })

    private val ftsApiServer: String by ConditionalLazyProperty(lazy {
        HValueGetter().get(context)
    }, { ConfigHelper(context).getSearchApi2ServerFilter() })

    private val persistedQueryFlag: Lazy<String> = lazy { StringFieldProvider().get(context) }

    fun getWebServer2(): String = webServer

    fun getCdnServer(): String = cdnServer

    fun getECouponServer2(): String = eCouponServer

    fun getSessionConfig(): Boolean = trackingEnabledFlag

    fun getPersistedQueryFlag(): Lazy<String> = persistedQueryFlag

    fun getApi2ServerPrefs(config: AppConfig): String = config.api2Server

    fun getCmsServerPrefs(config: AppConfig): String = config.cmsServer

    fun getGraphQLServerPrefs(config: AppConfig): String = config.graphQLServer

    val graphQLServerPrefs: String get() = graphQLServer

    /** The app CDN host (ActionCallback downloads the shop's APK from it). */
    val appCdnServerPrefs: String get() = appCdnServer

    /** The app's name (its settings' appInformation): the APK's path and file name (ActionCallback). */
    @JvmField
    val cacheConfig: Lazy<String> = lazy { appInformation.appName }

    /**
     * The update dialog's fallbacks when the app info cannot be fetched (DialogErrorSubscriber,
     * AlternateDialogSubscriber), as AppInfoMapper falls back: this app's package name, and whether
     * the welcome page found it installed outside Google Play.
     */
    @JvmStatic
    fun getDefaultMessage(): String = getSecondaryApiUrl()

    @JvmField
    val defaultFlag: Lazy<Boolean> = lazy { NonGooglePlayPrefs.getInstance(context).isNonGooglePlay }

    fun getFtsServerPrefs(config: AppConfig): String = config.ftsApiServer

    fun getAppCdnServerPrefs(config: AppConfig): String = config.appCdnServer

    fun getTrackingServerPrefs(config: AppConfig): String = config.trackingServer

    var isGraphQLServerPersistedQuery: Boolean by ConditionalLazyProperty(lazy {
        FalseProvider().get(context)
    })
    fun isGraphQLPersistedQueryEnabled(): Boolean = isGraphQLServerPersistedQuery

    val pushConfig: Lazy<String> = lazy { FormattedStringBuilder().get(context) }

    @get:JvmName("secondaryApiUrlValue") private val secondaryApiUrl: String by lazy { AValueGetter().get(context) }

    private val memberDiscount by lazy { ReadNestedD().get(context) }

    @get:JvmName("memberNameValue") private val memberName: String by lazy { CAValueGetter().get(context) }

    private val supportedLanguages: List<String> by lazy { ReadCountA2().get(context) }

    val memberCount by lazy { UnitParser().get(context) }

    private val subscriptionNotice by lazy { TextUnitParser().get(context) }

    private val inventoryFlag: Boolean by lazy { TValueGetter().get(context) }

    private val promoType by lazy { KValueGetterX().get(context) }

    private val defaultLangCode: String by lazy { RepositoryQProvider().get(context) }

    /** The shop's sales market ("tw", "hk", "my"); Insider picks its locale from it. */
    val checkoutConfig: Lazy<String> = lazy { ReadCountG2().get(context) }

    val paymentTypes by lazy { RepositorySProvider().get(context) }

    private val paymentTypeItems: List<PaymentTypeItem> by lazy { RepositoryAProvider().get(context) }

    val returnExchangeConfig by lazy { RepositoryCProvider().get(context) }

    private val productSearchConfig by lazy { RepositoryDRProvider().get(context) }

    val wishlistConfig by lazy { RepositoryBProvider().get(context) }

    val cartConfig by lazy { RepositoryEProvider().get(context) }

    private val pageSizeConfig by lazy { ReadFlagZ().get(context) }

    private val imageUploadConfig by lazy { ReadCountA().get(context) }

    val addressConfig: Lazy<Boolean> = lazy { ReadCountO2().get(context) }

    val isPointMemberSearchEnable: Boolean by lazy { InfoSettings.flag("isPointMemberSearchEnable") }

    val maintenanceFlag by lazy { YValueGetter().get(context) }

    private val adultGateFlag by lazy { CurrencyRateMapProvider().get(context) }

    val preorderFlag: Lazy<Boolean> = lazy { RepositoryIIProvider().get(context) }

    private val engagementFlag by lazy { ReadCountN2().get(context) }

    private val additionalProductInfoFlag by lazy { MValueGetter().get(context) }

    private val productInfoConfig by lazy { LValueGetter().get(context) }

    private val isShowRemarkFlag by lazy { IsReadyFlag().get(context) }

    private val infoFlag: Boolean by lazy { ReadCountM().get(context) }

    private val debugModeFlag: Boolean by lazy { ReadCountU().get(context) }

    private val isRoundingFlag by lazy { ReadCountL2().get(context) }

    private val twFeatureFlag: Boolean by lazy { RepositoryDProvider().get(context) }

    private val shortLinkConfig by lazy { RepositoryRProvider().get(context) }

    @get:JvmName("retryCountValue") private val retryCount: Int by lazy { ReadCountO().get(context) }

    private val appSettingFlag by lazy { DefaultDFetcher().get(context) }

    private val preorderEnabledFlag: Boolean by lazy { ConvertFromD().get(context) }

    private val featureSettings: Map<String, FeatureSetting> by lazy { ConfigEntryProvider().get(context) }

    private val isGoogleTrackingConsentFlag by lazy { CountNonZeroProvider().get(context) }

    private val useCachedVideoConfig by lazy { BValueGetter().get(context) }

    private val trackingEnabledFlag: Boolean by lazy { CValueGetter().get(context) }

    private val isSoldOutConfig by lazy { ReadCountG().get(context) }

    private val couponDetailConfig by lazy { ConfigJProvider().get(context) }

    private val chatCsatConfig by lazy { ReadNestedH().get(context) }

    @get:JvmName("remoteConfigValue") val remoteConfig: RemoteConfig by lazy { FValueGetter().get(context) }

    private val rtlEnabledFlag by lazy { GValueGetter().get(context) }

    private val subscriptionSettingsFlag by lazy { EntityAProvider().get(context) }

    @get:JvmName("defaultLocaleValue") val defaultLocale: String by lazy { ConfigGProvider().get(context) }

    private val memberClubConfig by lazy { ReadCountK().get(context) }

    private val isOneCheckEnabled by lazy { IsLOneCheck().get(context) }

    private val loginRequiredConfig by lazy { HasNonZeroCount().get(context) }

    private val socialFlag: Boolean by lazy { DisplayNameMapProvider().get(context) }

    private val refreshJwtFlag by lazy { ResolvedBGetter().get(context) }

    @get:JvmName("soldOutTypeMapValue") val soldOutTypeMap: Map<String, Map<String, String>> by lazy { LazyMServiceProvider().get(context) }

    private val useShareApiConfig by lazy { LazyCServiceProvider().get(context) }

    private val isEnableShareEventConfig by lazy { ColorCodeFallback().get(context) }

    private val isShowOrderRemark by lazy { ServiceECProvider().get(context) }

    private val isShippingFeeRemark by lazy { ServiceEBProvider().get(context) }

    private val officialShopFlag: Boolean by lazy { GetNestedAlpha().get(context) }

    private val roundedFlag: Boolean by lazy { GetNestedBAlpha().get(context) }

    private val shopMobilePhoneConfig by lazy { Utf8HashBytes().get(context) }

    private val isShowMembershipCardFlag by lazy { HeaderBytes().get(context) }

    private val isEnableGoogleWayConfig by lazy { FdsBytes().get(context) }

    private val supportChatConfig by lazy { ReadCountN().get(context) }

    private val rankingPageSize by lazy { ReadCountNValue().get(context) }

    private val maxPageSizeConfig by lazy { ConnectivityVisibility().get(context) }

    private val isEnableFBFanPageFlag by lazy { CreateInfoSession().get(context) }

    var initialized = false

    /**
     * A compile-time constant, inlined at call sites. Changing it requires recompiling callers.
     */
    const val MAX_PAGE_SIZE = 9

    /**
     * Read from ConfigHelper on first use and cached. It is independent of the MAX_PAGE_SIZE
     * constant.
     */
    @get:JvmName("maxPageSizeValue") private val maxPageSize: Int by lazy {
        ConfigHelper(context).getPageSize()
    }

    var configured = false

    @get:JvmName("shopSettingsValue") private val shopSettings: ShopSettings by lazy { ShopSettingsProvider().get(context) }

    var supportedLocales: List<String> = emptyList()

    private val shopInfo by lazy { RepositoryIProvider().get(context) }

    private val shopPromoConfig by lazy { RepositoryJProvider().get(context) }

    private val articleConfig by lazy { BFetcher().get(context) }

    private val isNestedLinkHandlerFlag by lazy { RepositoryGProvider().get(context) }

    private val legacyModeFlag: Boolean by lazy { HasEnabledFlag().get(context) }

    private val boostPickupConfig by lazy { ReadCountP().get(context) }

    /**
     * Built by the same provider type as floatingIconFlag, but each property creates its own
     * provider instance.
     */
    val merchantConfig by lazy { LazyBServiceProvider().get(context) }

    // Reads an AES-encrypted, Base64-encoded raw resource and parses the plain text as JSON
    internal fun loadEncryptedRawJson(rawId: Int): JsonObject {
        // padStart left-pads with spaces to exactly 16 characters, so the key is 16 bytes and
        // selects AES-128. A literal longer than 16 characters would not be cut down and would
        // change the key size.
        val key = "FR33HK".padStart(16, ' ')
        val keyBytes = key.toByteArray()

        // The whole resource is read into memory, and use() closes the stream even if reading
        // fails.
        val encryptedText = context.resources.openRawResource(rawId)
            .bufferedReader()
            .use { it.readText() }

        // Flag 0 is Base64.DEFAULT, which accepts line breaks in the resource text. Invalid Base64
        // throws IllegalArgumentException.
        val decrypted = Base64.decode(encryptedText, 0)

        // The same 16 key bytes also serve as the CBC IV, so changing the key literal changes
        // both.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(keyBytes, "AES"),
                IvParameterSpec(keyBytes, 0, 16)
            )
        }

        // doFinal strips the PKCS5 padding and throws if the key, IV or padding does not match.
        // The bytes are decoded with the platform default charset, then parsed as one JSON object.
        val clear = String(cipher.doFinal(decrypted))
        return gson.fromJson(clear, JsonObject::class.java)
    }

    fun applyWalletSetting(setting: WalletSettingData?) {
        // Nothing is written when the setting or its name is null. The enabled flag is stored only
        // together with a non-null name, so the two prefs stay in step.
        setting?.name?.let {
            memberPrefs.walletName = it
            memberPrefs.walletEnabled = setting.isEnabled
        }
    }

    @JvmStatic
    fun getSecondaryApiUrl(): String {
        return secondaryApiUrl
    }

    fun getMemberName(): String {
        return memberName
    }

    fun getShopSettings(): ShopSettings {
        return shopSettings
    }

    fun getAppInformation(): AppInformation {
        return appInformation
    }

    @JvmStatic
    fun getMinAppVersion(): Int {
        return minAppVersionCode
    }

    /**
     * The installed app's own version code (its package info), sent with queries whose answers depend on it.
     */
    @Suppress("DEPRECATION")
    val appVersionCode: Int
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getRemoteConfig(): RemoteConfig {
        return remoteConfig
    }

    // <editor-fold desc="tools">
    fun getMaxPageSize(): Int {
        // Returns the cached value from ConfigHelper, not MAX_PAGE_SIZE.
        return maxPageSize
    }

    fun getNetworkConfig(): NetworkConfig {
        return networkConfig
    }

    fun isDebugMode(): Boolean {
        return debugModeFlag
    }

    fun getSoldOutTypeMap(): Map<*, *> {
        return soldOutTypeMap
    }

    @get:JvmName("languageCodeValue")
    val languageCode: String get() = defaultLangCode

    fun getLanguageCode(): String {
        return defaultLangCode
    }

    fun getDeviceConfig(): DeviceConfig {
        return deviceConfig
    }

    fun findSettingByEnum(enumValue: FeatureType): FeatureSetting? {
        // Settings are keyed by the enum constant's name, so renaming a FeatureType constant
        // breaks the lookup.
        return featureSettings[enumValue.name]
    }

    fun resolveSettingValue(enumValue: FeatureType): String {
        val setting = featureSettings[enumValue.name]
        // A missing or disabled setting yields an empty string, never the enum name, so callers
        // cannot tell these two cases apart.
        if (setting == null || !setting.isEnabled) {
            return ""
        }
        // Name lookup order: the localized name for the current language if it is non-empty, then
        // displayName, then the enum constant's name. An empty localized string falls through like
        // a missing one.
        return setting.localizedNames?.get(
            LanguageHelper(
                context
            ).currentLanguage()
        )?.takeIf { it.isNotEmpty() } ?: setting.displayName
        ?: enumValue.name
    }

    /** The payment method's settings ([findItemByEnum]) under the name the pay-ready link routing uses. */
    fun getAppInfo(enumValue: PaymentType): PaymentTypeItem? = findItemByEnum(enumValue)

    @JvmStatic
    fun findItemByEnum(enumValue: PaymentType): PaymentTypeItem? {
        // Matches on the enum constant's name and returns the first item with that type, or null
        // if none matches.
        return paymentTypeItems.find { it.type == enumValue.name }
    }

    /** The domain the web pages' cookies are set for ([WebViewSettings.cookieDomain]). */
    fun getCookieDomain(): String = WebViewSettings(context).cookieDomain

    /** The pay SDK's keys: the enabled "SelriVo" SDK entry's option (JSON); null without one. */
    fun getPaymentConfig(): PaySdkKeys? = findSdkByName("SelriVo")?.takeIf { it.isEnable }?.option
        ?.let { runCatching { com.google.gson.Gson().fromJson(it, PaySdkKeys::class.java) }.getOrNull() }

    /**
     * Returns the first SDK entry with an exact, case-sensitive name match, or null.
     */
    fun findSdkByName(sdkName: String): AppInformation.SdkInfo? { return getAppInformation().sdkList.firstOrNull { it.name == sdkName } }

    fun getDefaultLocale(): String { return defaultLocale }

    fun isFeatureEnabled(enumValue: FeatureType): Boolean {
        return when (enumValue) {
            // These two feature types are read from ShopContractPrefs (the welcome load's shop contract) instead of
            // featureSettings, so their remote settings entries are ignored here.
            FeatureType.MemberModule -> { ShopContractPrefs.getInstance(context).memberModule }
            FeatureType.LocationMember -> { ShopContractPrefs.getInstance(context).locationMember }
            else -> (featureSettings[enumValue.name]?.isEnabled ?: false)
        }
    }

    fun isLegacyModeEnabled(): Boolean {
        return legacyModeFlag
    }

    fun isTrackingEnabled(): Boolean {
        return trackingEnabledFlag
    }

    fun containsLanguage(s: String?): Boolean {
        // Exact, case-sensitive match. A null argument matches only if the list holds no such
        // element, so it returns false.
        return supportedLanguages.any { it == s }
    }

    fun isRoundedFlagEnabled(): Boolean {
        return roundedFlag
    }

    /**
     * Whether the sidebar is the multi-layer one (MultiLayerNavigationFragment keeps its status in SidebarStatusStore,
     * the older list in SidebarIndexStatusStore): the app setting isNewSidebarEnabled, on when the settings name none.
     */
    fun isNewSidebarEnabled(): Boolean = InfoSettings.parse("isNewSidebarEnabled", Boolean::class.java, true)

    fun isTaiwanShop(): Boolean {
        // Both conditions must hold: the language code must map to CardType.Tw and the separate TW
        // flag must be set.
        return CardType.from(
            getLanguageCode()
        ) == CardType.Tw &&
            twFeatureFlag
    }

    /**
     * Whether the checkout page is the global one (PayReadyActivity: GlobalPayReadyFragment, no
     * Taiwan pay methods) rather than TaiwanPayReadyFragment: every shop that is not a Taiwan shop.
     */
    val useGlobalPayReady: Boolean get() = !isTaiwanShop()

    /** The TW flag alone (isTaiwanShop() also asks for the language), as the sidebar reads it. */
    val taiwanFlag: Boolean get() = twFeatureFlag

    /** Whether the notification settings list shows the terms-of-service row: the app setting localeConfig, off when the settings name none. */
    fun getLocaleConfig(): Boolean = InfoSettings.flag("localeConfig")

    /** Whether the sidebar's store section shows its retail-store entry: the app setting isRetailStoreEntryEnabled, off when the settings name none. */
    fun isRetailStoreEntryEnabled(): Boolean = InfoSettings.flag("isRetailStoreEntryEnabled")

    /** Whether the member zone's spending record shows the in-store spending: the app setting isStoreTradesEnabled, off when the settings name none. */
    fun isStoreTradesEnabled(): Boolean = InfoSettings.flag("isStoreTradesEnabled")

    /** Screens may ask for the location permission on their own (the delivery address screen's GPS fill-in): the app setting isLocationPermissionRequestEnabled, on when the settings name none. */
    fun isLocationPermissionRequestEnabled(): Boolean = InfoSettings.parse("isLocationPermissionRequestEnabled", Boolean::class.java, true)

    fun isOfficialShopFlag(): Boolean {
        return officialShopFlag
    }

    fun isSocialFlagEnabled(): Boolean {
        return socialFlag
    }

    /** Whether a member card's barcode opens in the new layout (the app setting isNewLayoutEnabled; off when unset). */
    fun isNewLayoutEnabled(): Boolean = InfoSettings.flag("isNewLayoutEnabled")

    /** Whether the shop's app supports the new barcode layout (the app setting isNewLayoutSupported; off when unset). */
    fun isNewLayoutSupported(): Boolean = InfoSettings.flag("isNewLayoutSupported")

    fun isInventoryFlagEnabled(): Boolean {
        return inventoryFlag
    }

    fun isInfoFlagEnabled(): Boolean {
        return infoFlag
    }

    fun isOfficialShopUrlVisible(): Boolean {
        // Reads the prefs on every call, unlike the flags above, which are cached after first
        // read.
        return officialShopUrlPrefs.officialUrlAvailable
    }

    fun isAdultCheckEnabled(): Boolean {
        return adultCheckFlag
    }

    fun isPreorderEnabled(): Boolean {
        return preorderEnabledFlag
    }

    /** isPreorderEnabled() as the property its Kotlin callers read. */
    @get:JvmName("isPreorderEnabledValue")
    val isPreorderEnabled: Boolean get() = preorderEnabledFlag

    /** Whether the referral program is on; a custom page link with stampinfo then opens the stamp card. */
    val referralConfig: Lazy<Boolean> = lazy { InfoSettings.flag("referralConfig") }

    /** Whether the shop-information page shows its customer-service tab (ShopInformationTabObserver). */
    @JvmField
    val roundedPriceFlag: Lazy<Boolean> = lazy { InfoSettings.flag("roundedPriceFlag") }

    /** The app's own link scheme (refScheme): the scheme of links that come back into the app, e.g. a third-party login's ThirdPartyAuth. */
    val bannerConfig: String get() = getAppInformation().refScheme

    /** True when [scheme] is one of the shop's own ref-link schemes (refScheme, faceBookRefScheme). */
    @JvmStatic
    fun isRefScheme(scheme: String?): Boolean = !scheme.isNullOrEmpty() &&
        getAppInformation().let { listOf(it.refScheme, it.faceBookRefScheme) }.any { it.equals(scheme, ignoreCase = true) }
    // </editor-fold>

    fun getReferrerCode(): String { return referrerPrefs.referrerCode }
    /** The wording of the sidebar's shop-info entry (2: the second wording), from the app settings; 1 when they name none. */
    val shopInfoWordingVersion: Lazy<Int> = lazy { InfoSettings.parse("shopInfoWordingVersion", Int::class.java, 1) }
    fun getShopInfoWordingVersion(): Int = shopInfoWordingVersion.value
    /**
     * The sidebar's sections in display order ("Category", "RetailStore", "InfoModule"), from the
     * app settings; all three in that order when they name none.
     */
    val notificationConfig: Lazy<List<String>> = lazy {
        InfoSettings.parse("notificationConfig", Array<String>::class.java, arrayOf("Category", "RetailStore", "InfoModule")).toList()
    }
    fun getWalletName(): String { return memberPrefs.walletName }
    fun getOuterMemberCode(): String { return memberPrefs.outerMemberCode }
    /**
     * True only for a non-empty stored code. setOuterMemberCode maps both null and "null" to an
     * empty string.
     */
    fun hasOuterMemberCode(): Boolean { return getOuterMemberCode().length > 0 }
    fun getOfficialUrl(): String { return officialShopUrlPrefs.officialUrl }
    fun getOfficialUrlTitle(): String { return officialShopUrlPrefs.officialUrlTitle }
    fun isOfficialShopUrlEnabled(): Boolean { return officialShopUrlPrefs.officialUrlEnabled }
    fun isMemberFlagB(): Boolean { return memberPrefs.memberFlagB }
    fun isSettingEnabledB(): Boolean { return appSettingPrefs.settingEnabledB }
    fun setMemberPrivacyFlag(z: Boolean) { memberPrefs.memberPrivacyFlag = z }
    fun isMemberPrivacyFlag(): Boolean { return memberPrefs.memberPrivacyFlag }
    fun setMemberFlagB(value: Boolean) { memberPrefs.memberFlagB = value }
    fun setSettingFlag(flag: Boolean) { appSettingPrefs.settingFlag = flag }

    /** Whether the shop hides the member's personal data (the VIP display settings' IsInfoSecurityEnable, VipSettingsSubscriber). */
    @JvmStatic
    var isInfoSecurityEnable: Boolean = false

    /** The member's cart (its item count for the badges), as the after-login load refreshes it. */
    val cartInstance: CartInstance get() = CartInstance
    fun setOuterMemberCode(outerMemberCode: String) {
        // The literal text "null" is treated like a missing value and stored as an empty string.
        // This keeps hasOuterMemberCode false for it.
        val s = if (outerMemberCode == "null") null else outerMemberCode
        memberPrefs.outerMemberCode = s ?: "" }
    fun isFbFanPageEnabled(): Boolean { return fbFanPageStatusPrefs.fanPageEnabled }
    fun isShopStoreSettingEnabled(): Boolean { return shopStoreSettingPrefs.enableShopStoreInfo }
    fun isSkuEnabled(): Boolean { return skuPrefs.enabled }

    // <editor-fold desc="Start settings (NyApp, LocaleCurrencySettings)">

    @get:JvmName("shopIdValue")
    val shopId: Int by lazy { getAppInformation().shopId }

    @JvmStatic
    fun getShopId(): Int = shopId

    /** The page each tab of the promotion list shows (its childFragmentName argument, as the member zone opens it). */
    fun getPromotionChildFragmentName(): String =
        com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment::class.java.name

    /** The server hosts as the crash reports name them. */
    val apiServerHostName: String get() = apiServer
    val api2ServerHostName: String get() = api2Server
    val cdnServerHostName: String get() = cdnServer
    val webServerHostName: String get() = webServer

    /** The app's name as the shopper sees it (the member photo's camera permission explanation names it). */
    val cacheBrandName: String
        get() = app.resource.AppContextHolder.context.let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    /** The brand's own settings section; NyApp hands it to AppFlags once. */
    val brandConfig: JsonObject by lazy { InfoSettings.section("brandConfig") }

    /** Which home template the shipped theme follows: Basic reads raw/theme_json, others theme_json_old. */
    val contentConfig: ConditionType by lazy { ConditionType.from(InfoSettings.string("contentConfig")) }

    /** Debug settings for the CMS (the app's debug mode flag). */
    val isDebugConfig: Boolean get() = debugModeFlag

    /** The languages the shop offers: LocaleCurrencySettings' default list of available languages. */
    val cmsConfig: Lazy<List<String>> = lazy { supportedLanguages }

    /** The shop's base currency and sales-market country (null when the settings have none). */
    val reviewConfig: Lazy<CurrencySettings?> = lazy {
        InfoSettings.parse<CurrencySettings?>("currencySettings", CurrencySettings::class.java, null)
    }

    /** Exchange rates by base currency, then target currency, as shipped. */
    val currencyRateMap: Lazy<Map<String, Map<String, java.math.BigDecimal>>> = lazy {
        InfoSettings.parse("currencyRateMap",
            object : com.google.gson.reflect.TypeToken<Map<String, Map<String, java.math.BigDecimal>>>() {}.type,
            emptyMap<String, Map<String, java.math.BigDecimal>>())
    }

    class CurrencySettings(val baseCurrency: String?, val salesMarketCountryCode: String?)
    // </editor-fold>

    // <editor-fold desc="Welcome load (welcomepage2): the shop's settings it reads and writes">

    /** The main theme colour (hex) the welcome page falls back to when the CMS has none. */
    val sharingConfig: Lazy<String> = lazy { InfoSettings.string("sharingConfig").ifEmpty { "#808080" } }

    /** The variant part of the censor file's name (censor_{locale}_{variant}.json). */
    val rewardConfig: Lazy<String> = lazy { InfoSettings.string("rewardConfig") }

    /** When set, the shop's default language is always used: no auto-detection, no switching. */
    val stockConfig: Boolean by lazy { InfoSettings.flag("stockConfig") }

    /** The CDN host the shop's settings fall back to when the BFF names none. */
    val cdnServer2: String get() = cdnServer

    /** The host the shop's web pages come from. */
    val domain: String get() = webServer

    /** The shop's default language and base currency, as shipped. */
    val defaultLanguage: String get() = brivaNorConfig.value
    val baseCurrency: String get() = reviewConfig.value?.baseCurrency.orEmpty()

    val preorderEnabled: Boolean get() = preorderEnabledFlag

    /** The remote config's persisted-query switch (GraphQL clients read isGraphQLPersistedQueryEnabled()). */
    var graphQLPersistedQueryPrefs: Boolean
        get() = isGraphQLServerPersistedQuery
        set(value) { isGraphQLServerPersistedQuery = value }

    /** The BFF's CDN domain becomes the CDN host (where ConfigHelper allows a host to change). */
    fun setDefaultLocale(cdnDomain: String) { cdnServer = cdnDomain }

    private var debugLog = false

    fun setDebugLogEnabled(enabled: Boolean) { debugLog = enabled }

    /** The shop's anti-fraud switch (AppSettings.isAntiFraud), stored by the welcome load as debugLogEnabled. */
    fun isDebugLogEnabled(): Boolean = debugLog

    fun getOfficialShopUrlPrefs2(): OfficialShopUrlPrefs = officialShopUrlPrefs
    fun getFbFanPagePrefs(): FBFanPageStatusPrefs = fbFanPageStatusPrefs
    @JvmName("soldOutTypePrefs2")
    fun getSoldOutTypePrefs(): SoldOutTypePrefs = soldOutTypePrefs
    @JvmName("skuPrefs2")
    fun getSkuPrefs(): SkuPrefs = skuPrefs
    fun getMemberPrefs2(): MemberPrefs = memberPrefs
    val sessionPreferences: MemberPrefs get() = memberPrefs
    fun getAppSettingPrefs2(): AppSettingPrefs = appSettingPrefs

    /** The push registration's AES key, HMAC key and action password (the shop's app API secrets). */
    val supportConfig: ByteArray by lazy { InfoSettings.string("supportConfig").toByteArray(Charsets.UTF_8) }
    val walletConfig: ByteArray by lazy { InfoSettings.string("walletConfig").toByteArray(Charsets.UTF_8) }
    val couponFlagConfig: ByteArray by lazy { InfoSettings.string("couponFlagConfig").toByteArray(Charsets.UTF_8) }

    /**
     * The PX Pay member-card page the pay-type picker opens before its member-card step
     * (customizeConfigs/links/pxpayMemberCardAndroid, GlobalizationSettingData's key); null when the shop sets none.
     */
    val pxPayLinksConfig: String?
        get() = (InfoSettings.section("customizeConfigs").get("links") as? JsonObject)
            ?.get("pxpayMemberCardAndroid")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    /**
     * The shop's brand variant by name, lower case ("family", "px"; empty for none): the presenter's
     * "fontUnit" setting, whose values [FontUnit] names. Read anew each time: the main page picks its
     * brand block by it (ShopMainFragmentV2) and the family block opens its links by it (ShopBrandO2OView).
     */
    fun getPushTokenConfig(): String = paymentPresenter.fontUnitName.orEmpty().lowercase(Locale.ROOT)

    /**
     * The member zone's customer-service row's wording version (brivaNorCustomerServiceWording/version, as
     * GlobalizationSettingData names it): 2 titles the row with the message wording; 0 when the shop sets none.
     */
    fun getCustomerServiceMessage(): Int =
        InfoSettings.section("brivaNorCustomerServiceWording").get("version")?.takeUnless { it.isJsonNull }?.asInt ?: 0

    /** Whether the shop asks for sign-in at start (its loginRequiredConfig). */
    fun isLoginRequired(): Boolean = loginRequiredConfig.get("isEnabled")?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    /** WebViewSettings builds the web cart's link on the app server. */
    @JvmName("appServer2Host")
    fun getAppServer2(): String = appServer
    // </editor-fold>

    // <editor-fold desc="Store, payment and contact settings">

    /**
     * lazy(NONE) does no locking, so every property here assumes first access from a single
     * thread; concurrent first reads may run the initializer twice.
     */
    private val dynamicLinkInfo: FdlInfo by lazy(NONE) { OpenListManager.appVersionConfig.version }
    private val officialUrlStore by lazy(NONE, OfficialUrlStoreFactory)
    val isOfficialUrlIsAvailable by lazy(NONE, { officialUrlStore.isOfficialUrlIsAvailable })
    val isForcedOfficialDomain by lazy(NONE, { officialUrlStore.isForcedOfficialDomain })
    // JVM name differs from getOfficialUrl() below, which reads officialShopUrlPrefs instead.
    @get:JvmName("getOfficialStoreUrl")
    val officialUrl by lazy(NONE, { officialUrlStore.officialUrl })
    val mobileDomain by lazy(NONE, { officialUrlStore.mobileDomain })
    val dynamicLinkDomain by lazy(NONE) { dynamicLinkInfo.dynamicLinkDomain }
    /** The dynamic links' fallback mode ("WEB" or "APP"), from the app settings; empty when they name none. */
    val subscriptionConfig: Lazy<String> = lazy { InfoSettings.string("subscriptionConfig") }
    /** The App Store id dynamic links name for iOS, from the app settings; empty when they name none. */
    val deviceSettings: Lazy<String> = lazy { InfoSettings.string("deviceSettings") }
    /** The dynamic links' domain prefix. */
    val mapConfig = lazy { dynamicLinkDomain }

    // The names UrlChecker and UrlUtils read the shop's hosts under.
    @get:JvmName("webServer2Value") val webServer2: String get() = webServer
    val appServer2: String get() = appServer
    /** The shop's own (mobile web) domain. */
    val sdkSecret: String get() = mobileDomain
    /** The host of the shop's official site, empty when it has none. */
    val sdkKey: String get() = runCatching { java.net.URI(officialUrl).host }.getOrNull() ?: officialUrl

    private val remoteValue by lazy(NONE) { StoreInfo.store.remoteConfig }
    val messageHeaders by lazy(NONE) { remoteValue.messageHeaders }
    val cacheTtl by lazy(NONE) { remoteValue.cacheTtl }
    /**
     * True only when the remote layout value is exactly 1; any other value, including 0, means
     * false.
     */
    val isSingleLayout by lazy(NONE, SingleLayoutCheck)

    val userSettings by lazy(NONE) { StoreServiceState.StoreServiceStateHolder.userSettings }
    val langCode by lazy(NONE) { userSettings.langCode }
    /**
     * Read once and reused by format, so the formatted text keeps the version seen at first
     * access.
     */
    internal val minAppVersion by lazy(NONE, StoreInfo.StoreInfoHolder::minAppVersion)

    private val paymentPresenter by lazy(NONE, PaymentPresenterFactory)
    val format by lazy(NONE, MessageFormatInit)
    val homeTabs by lazy(NONE) { paymentPresenter.homeTabs }
    val homeUrl by lazy(NONE) { paymentPresenter.homeUrl }
    val keyword by lazy(NONE) { paymentPresenter.keyword }
    val bottomMenu by lazy(NONE) { paymentPresenter.bottomMenu }
    val categoryMenu by lazy(NONE) { paymentPresenter.categoryMenu }
    val menuItems by lazy(NONE) { paymentPresenter.menuItems }
    val themeName by lazy(NONE) { paymentPresenter.themeName }
    val storeUrlRegex by lazy(NONE) { paymentPresenter.storeUrlRegex }
    internal val textSizeUnit by lazy(NONE, TextSizeUnitInit)
    internal val unitName by lazy(NONE, FontUnitInit)

    /** The folder under Pictures/ the member zone saves the member photo in: the app's own name. */
    val photoFolderName: String get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    private val payingMethodStore by lazy(NONE, PaymentConfig::paymentMethodStore)
    /**
     * Splitting never yields an empty list: an empty storeCodes gives a single empty string, and
     * "a,,b" keeps the empty middle entry. Entries are not trimmed.
     */
    val allowedStoreCodes by lazy(NONE, CommaSplitter)

    val deviceInfo by lazy(NONE, app.settings.RemoteConfig.DeviceIdHolder::deviceInfo)
    val deviceModel by lazy(NONE) { deviceInfo.device.brand }
    val deviceOs by lazy(NONE) { deviceInfo.device.osVersion }

    val contactInfo by lazy(NONE, app.settings.RemoteConfig.DeviceInfoMapper::contactInfo)
    val contactPhone by lazy(NONE, { contactInfo.phone })
    val contactEmail by lazy(NONE, { contactInfo.email })
    val contactText by lazy(NONE, { contactInfo.info })
    val contactSection by lazy(NONE, { contactInfo.section })

    private val payingMethodInfo by lazy(NONE, PaymentConfig::payingMethodInfo)
    val creditCardPayment by lazy(NONE, { payingMethodInfo.creditCard })
    val atmPayment by lazy(NONE, { payingMethodInfo.atm })
    val codPayment by lazy(NONE, { payingMethodInfo.cashOnDelivery })
    val installmentPayment by lazy(NONE, { payingMethodInfo.installment })

    private val colorConfig: ColorConfig by lazy(NONE, { paymentPresenter.colorConfig })
    val colorFallback by lazy(NONE, ColorFallbackInit)

    private object OfficialUrlStoreFactory : () -> OfficialUrlStore {

        override fun invoke(): OfficialUrlStore {
            return OfficialUrlStore(context)
        }
    }

    private object PaymentPresenterFactory : () -> PaymentPresenter {

        override fun invoke(): PaymentPresenter {
            return PaymentPresenter(context)
        }
    }

    private object SingleLayoutCheck : () -> Boolean {

        override fun invoke(): Boolean {
            return remoteValue.layout == 1
        }
    }

    private object MessageFormatInit : () -> String {

        override fun invoke(): String {
            // The message format must contain a placeholder matching minAppVersion's type, or
            // String.format throws on first read of format.
            return String.format(paymentPresenter.messageFormat, minAppVersion)
        }
    }

    private object FontUnitInit : () -> FontUnit {

        override fun invoke(): FontUnit {
            // Matching is case-insensitive; a null or unrecognised name maps to FontUnit.NONE
            // rather than failing.
            return when (paymentPresenter.fontUnitName?.lowercase(Locale.getDefault())) {
                "px" -> FontUnit.PX
                "family" -> FontUnit.FAMILY
                else -> FontUnit.NONE
            }
        }
    }

    private object TextSizeUnitInit : () -> TextSizeUnit {

        override fun invoke(): TextSizeUnit {
            // Same rule as FontUnitInit: null or unknown names fall back to TextSizeUnit.NONE.
            return when (paymentPresenter.textSizeUnitName?.lowercase(Locale.getDefault())) {
                "cosmed" -> TextSizeUnit.COSMED
                "family" -> TextSizeUnit.FAMILY
                "px" -> TextSizeUnit.PX
                else -> TextSizeUnit.NONE
            }
        }
    }

    private object CommaSplitter : () -> List<String> {

        override fun invoke(): List<String> {
            return payingMethodStore.storeCodes.split(",")
        }
    }

    // Uses the configured color only when it is enabled, otherwise a light gray default.
    private object ColorFallbackInit : () -> String {

        override fun invoke(): String {
            // When disabled, color.hex is not read at all.
            return if (colorConfig.isEnabled) colorConfig.color.hex else "#F0F0F0"
        }
    }

    private object NotBlankPredicate : (String) -> Boolean {

        override fun invoke(str: String): Boolean = !str.isBlank()
    }

    private object NonBlankPredicate : (String) -> Boolean {

        override fun invoke(str: String): Boolean = !str.isBlank()
    }
    // </editor-fold>

    /** Whether the CMS member card asks the member's info for the member's cards with their points (queryCmsMemberCardInfo): the app setting isDebugForceFeatures, off when the settings name none. */
    fun isDebugForceFeatures(): Boolean = InfoSettings.flag("isDebugForceFeatures")

    /** Whether the CMS home shows the member card module: the app setting isMemberCardFeatureEnabled, off when the settings name none. */
    fun isMemberCardFeatureEnabled(): Boolean = InfoSettings.flag("isMemberCardFeatureEnabled")
}
