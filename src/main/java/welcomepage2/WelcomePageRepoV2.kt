/*
 * Gathers what the welcome page needs at launch: app settings, app state, remote config, page
 * composition data, retail store settings and login state come from GraphQL queries, while
 * languages, censor info, member data and URL lists come from REST services. GraphQL calls run
 * inside tryThrowPythiaError with a numeric code string and the WelcomePage page type, and REST
 * calls go through getBodyOrThrow with a handler from ErrorCodeMapper. Each fetch turns missing
 * response fields into defaults, so callers get fully built model objects. The methods do not call
 * one another except for a few delegations, and the only state they share is the context and one
 * ConfigHolder.
 */
package welcomepage2

import analytics.AdvertisingIdProvider
import android.content.Context
import app.api.continuation.AppCdnServiceHolder
import app.api.continuation.WebApiClient
import app.api.continuation.GraphQlQueryCdnContinuation as executeCdnQuery
import app.api.continuation.GraphQlQueryContinuation as executeQuery
import appsettings.AppSettings
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.data.model.salepagegroup.SalePageGroupSetting
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import com.torlanix.graphql.api.welcomePage.Android_getRetailStoreSettingsQuery
import com.torlanix.graphql.api.welcomePage.Android_welcomePageApiQuery
import app.errorcode.ErrorSerialFormat.PageType
import errorcode.getBodyOrThrow
import errorcode.tryThrowPythiaError
import errormapping.ErrorCodeMapper
import app.config2.FeatureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.push.ConfigHolder
import app.settings2.LocaleCurrencySettings
import login.isLoggedIn
import app.member.MemberStore
import app.timestamp.RawJson
import app.salepage.ServiceData
import app.salepage.ServiceType
import app.settings.AppConfig
import app.navigation.ToastUtils
import app.settings.model.CmsState
import app.settings.model.DisplayStoreListSetting
import app.settings.model.LoginCheckItem
import app.settings.model.MemberCardLevelCmsState
import app.settings.model.MemberCardLevelData
import app.settings.model.PromoteCodeSetting
import app.settings.model.ReferrerInfo
import app.settings.model.RemoteConfig
import app.settings.model.RemoteConfigWrapper
import app.settings.model.RetailStoreChannelWrapper
import app.settings.model.ShopContract
import app.settings.model.ShopContractSetting
import app.settings.model.ShopStaticSetting
import app.settings.model.WelcomeComposeData
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The context is used to build member stores, the locale and currency settings, and the shared
 * preferences for the external browser list.
 */
class WelcomePageRepoV2(internal val context: Context) {

    /**
     * Built once per repository, so every read of localeUpdate returns this same holder over
     * LocaleCurrencySettings and AppConfig.
     */
    private val localeConfigUpdater: ConfigHolder =
        ConfigHolder(LocaleCurrencySettings(context), AppConfig)

    /**
     * Supplies the error handlers passed to getBodyOrThrow; one instance serves every REST call
     * here.
     */
    private val errorCodeMapper = ErrorCodeMapper()

    /**
     * Nothing is cached: each call returns a new MemberStore over the context, and memberStore()
     * delegates here, so isSignInWithPhoneCellphone also gets a new store each time.
     */
    fun createMemberStore(): MemberStore {
        val localContext = context
        return MemberStore(localContext)
    }

    fun memberStore(): MemberStore = createMemberStore()

    /** The locale and currency settings the language task updates. */
    val localeUpdate: ConfigHolder get() = localeConfigUpdater

    /**
     * Delegates to fetchAvailableLanguages, so callers also get its API0001 return-code check.
     */
    suspend fun getAvailableLanguages(): AvailableLanguage = fetchAvailableLanguages()

    /** Whether the signed-in member signed in with a cellphone number (the member store holds one). */
    fun isSignInWithPhoneCellphone(): Boolean = isLoggedIn() && memberStore().getCellphone().isNotBlank()

    /** Keeps the hosts that open in the external browser, as JSON, where ExternalBrowserConfig reads them. */
    fun setCachedJsonExternalBrowserWhiteList(list: List<String>) {
        // The list is stored as a JSON array, e.g. listOf("a.com", "b.com") becomes
        // ["a.com","b.com"]; apply() updates the in-memory preferences at once and writes to disk
        // in the background.
        context.getSharedPreferences(EXTERNAL_BROWSER_PREFS, Context.MODE_PRIVATE).edit()
            .putString(EXTERNAL_BROWSER_KEY, RawJson.gson.toJson(list)).apply()
    }

    /**
     * fetchId runs on the dispatcher the caller passes, and any Exception from the lookup is
     * swallowed in favour of the wrapper's default id, so this method returns a String in both
     * cases.
     */
    suspend fun fetchAndUpdateAdvertisingId(dispatcher: CoroutineDispatcher): String =
        withContext(dispatcher) {
            try {
                awaitAdvertisingId(AdvertisingIdProvider.getInstance().wrapper)
            } catch (e: Exception) {
                // Falls back to the wrapper's default id when the lookup fails
                AdvertisingIdProvider.getInstance().wrapper.getDefaultId()
            }
        }

    /**
     * The continuation is resumed inside the block on the current thread, so fetchId's result
     * becomes the suspend result directly, and its exception is rethrown to the catch in
     * fetchAndUpdateAdvertisingId.
     */
    private suspend fun awaitAdvertisingId(wrapper: AdvertisingIdProvider.Wrapper): String =
        suspendCoroutine { continuation ->
            try {
                continuation.resume(wrapper.fetchId())
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }

    @Throws(DisplayCodeException::class)
    suspend fun fetchAppSettings(): AppSettings {
        // The response may be null, so every field below is read with safe calls.
        val response = tryThrowPythiaError("101", PageType.WelcomePage) {
            val queryObject = AppSettingsQuery(
                AppConfig.minAppVersion
            )
            executeCdnQuery(queryObject)
        }
        // Each missing field gets a default: cdnDomain falls back to AppConfig.cdnServer2 and
        // soldOutType to 0, isEnabledCartPreview, isEnabledDefaultRetailStorePage and
        // isEnableComingSoon default to true, strings default to empty and the remaining flags to
        // false.
        val mobileAppSettings = response?.data?.appState?.mobileAppSettings
        return AppSettings(
            cdnDomain = mobileAppSettings?.cdnDomain ?: AppConfig.cdnServer2,
            isOfficialShopAvailable = mobileAppSettings?.officialShopAvailable ?: false,
            isForcedOfficialDomain = mobileAppSettings?.isForcedOfficialDomain ?: false,
            officialShopDomain = mobileAppSettings?.officialShopDomain ?: "",
            mobileDomain = mobileAppSettings?.mobileDomain ?: "",
            isFBFanPageWebView = mobileAppSettings?.isFBFanPageWebView ?: false,
            isAntiFraud = mobileAppSettings?.isAntiFraud ?: false,
            soldOutType = mobileAppSettings?.soldOutType ?: 0,
            isEnabledCartPreview = mobileAppSettings?.isEnabledCartPreview ?: true,
            serviceTypeList = mobileAppSettings
                ?.serviceTypeList
                ?.map {
                    // A null list item still produces an entry, with empty text and the type
                    // ServiceType.fromValue("").
                    ServiceData(
                        text = it?.text ?: "",
                        type = ServiceType.fromValue(it
                            ?.type ?: ""),
                    )
                } ?: emptyList(),
            isEnabledDefaultRetailStorePage = mobileAppSettings?.isEnabledDefaultRetailStorePage
                ?: true,
            isEnableAddMultipleQuantities = mobileAppSettings?.isEnableAddMultipleQuantities
                ?: false,
            isPassOuterMemberCode = mobileAppSettings?.isPassOuterMemberCode ?: false,
            isEnabledBackInStockAlert = mobileAppSettings?.isEnabledBackInStockAlert ?: false,
            isEnabledMultiLayerCategory = mobileAppSettings?.isEnabledMultiLayerCategory ?: false,
            enableCmsModuleTypes = mobileAppSettings
                ?.enableCmsModuleTypes
                ?.toList() ?: emptyList(),
            isPriceOnTop = mobileAppSettings?.isPriceOnTop ?: false,
            isEnableComingSoon = mobileAppSettings?.isEnableComingSoon ?: true,
            isEnableShoppingCartV2 = mobileAppSettings?.isEnableShoppingCartV2 ?: false,
            salePageGroupSetting = SalePageGroupSetting.fromBff(mobileAppSettings?.salePageGroupSetting),
            alwaysUpdateBarCodeValue = mobileAppSettings?.isAlwaysUpdateBarCodeValue ?: false,
            suggestPriceShowPrice = mobileAppSettings?.isSuggestPriceShowPrice ?: false,
            isEnableSearchRewardPrice = mobileAppSettings?.skuOuterIdSearchSetting?.isEnabled
                ?: false,
            skuOuterIdFieldDefinition = mobileAppSettings?.skuOuterIdSearchSetting
                ?.fieldDefinition ?: "",
            isEnabledCartP1Guest = mobileAppSettings?.isEnabledCartP1Guest ?: false,
        )
    }

    @Throws(DisplayCodeException::class)
    suspend fun fetchAppState(): AppNotificationData {
        // Unlike fetchAppSettings, this uses executeQuery rather than the CDN variant.
        val response = tryThrowPythiaError("100", PageType.WelcomePage) {
            val queryObject = AppStateQuery()
            executeQuery(queryObject)
        }
        // Status and OfflineMessage are left null when the response or its webAPIStatus is
        // missing.
        val notificationInfo = AppNotificationData()
        notificationInfo.Status = response?.data?.appState?.webAPIStatus?.status
        notificationInfo.OfflineMessage = response?.data?.appState?.webAPIStatus?.offlineMessage
        return notificationInfo
    }

    suspend fun fetchAvailableLanguages(): AvailableLanguage {
        // The same handler wraps both a failed request and an unexpected return code, so callers
        // see one error mapping for either.
        val errorHandler = errorCodeMapper.cdnError004
        val availableLanguages = getBodyOrThrow(
            WebApiClient.webCdnService
                .getShopAvailableLanguages(
                    AppConfig.defaultLocale,
                ),
            errorHandler,
        )
        // A body that parses but carries any returnCode other than "API0001" is still a failure;
        // the handler's result is what gets thrown.
        if (availableLanguages.returnCode != "API0001") {
            throw errorHandler(Exception("ShopAvailLanguages does not return API0001"))
        }
        return availableLanguages
    }

    /**
     * Request parts are built from AppConfig: the checkout config uppercased with Locale.ROOT, the
     * version as "s" plus six zero-padded digits (minAppVersion 123 gives "s000123"), and a file
     * name of the form censor_<defaultLocale>_<rewardConfig>.json.
     */
    suspend fun fetchCensorInfo(): CensorInfo = getBodyOrThrow(
        AppCdnServiceHolder.appCdnService.getCensorInfo(
            AppConfig.checkoutConfig.value.uppercase(Locale.ROOT),
            String.format("s%06d", AppConfig.minAppVersion),
            String.format(
                "censor_%s_%s.json", AppConfig.defaultLocale, AppConfig.rewardConfig
                    .value,
            ),
        ),
        errorCodeMapper.appCdnError005,
    )

    @Throws(DisplayCodeException::class)
    suspend fun fetchCrmMemberTier(): CrmMemberTierData {
        // The version is passed through unformatted, unlike the "s%06d" form in fetchCensorInfo.
        val version = AppConfig.minAppVersion
        return getBodyOrThrow(
            WebApiClient.webApiService.getCrmMemberTier(version),
            errorCodeMapper.appCdnError002,
        )
    }

    /**
     * A body with null urls yields an empty list rather than null.
     */
    suspend fun fetchDownloadUrlBlockList() : List<String> = getBodyOrThrow(
        AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList(),
        errorCodeMapper.appCdnError006,
    ).urls ?: emptyList()

    /**
     * Uses appCdnError002, the same handler as fetchCrmMemberTier, so failures of the two calls
     * are mapped alike; null urls become an empty list.
     */
    suspend fun fetchExternalBrowserWhiteList(): List<String> {
        return getBodyOrThrow(
            AppCdnServiceHolder.appCdnService
                .getExternalBrowserList(),
            errorCodeMapper.appCdnError002,
        )
            .urls ?: emptyList<String>()
    }

    /**
     * A logged-out user gets "" without any query; a missing status in the response also becomes
     * "".
     */
    suspend fun fetchLoginMemberState(): String {
        if (!isLoggedIn()) return ""
        return tryThrowPythiaError("105", PageType.WelcomePage) {
            executeQuery(LoginStateQuery())
        }.let { response ->
            response?.data?.welcomePage?.loginMemberStatus?.status.orEmpty()
        }
    }

    /**
     * Sends whether the LocationMember feature is enabled, along with the app version.
     */
    suspend fun fetchMemberData(): VipMemberDataRoot {
        return getBodyOrThrow(
            WebApiClient.webApiService.getVipInfo(
                AppConfig.minAppVersion,
                AppConfig.isFeatureEnabled(FeatureType.LocationMember),
            ),
            errorCodeMapper.apiServerError001,
        )
    }

    /**
     * The memberId is sent with the app version and the version name from ToastUtils; errors map
     * through apiServerError010.
     */
    suspend fun fetchMemberItem(memberId: Long): VipMemberItemData {
        return getBodyOrThrow(
            WebApiClient.webApiService.getVIPMemberItem(
                AppConfig.minAppVersion,
                memberId,
                2,
                ToastUtils.getAppVersionName(),
                true,
            ),
            errorCodeMapper.apiServerError010,
        )
    }

    /**
     * No getBodyOrThrow and no error handler here, so an unsuccessful response gives null from
     * body() instead of throwing, and the checkout config is sent as it is, not uppercased.
     */
    suspend fun fetchNonGooglePlayInfo(): NonGooglePlay? {
        return AppCdnServiceHolder.appCdnService
            .getNonGooglePlayInfo(
                AppConfig.checkoutConfig.value,
                AppConfig.minAppVersion,
            ).body()
    }

    @Throws(DisplayCodeException::class)
    suspend fun fetchRetailStoreSettings(): List<RetailStoreChannelWrapper> {
        // The query runs only when preorder is enabled; otherwise the else branch returns an empty
        // list from the whole function before any mapping.
        val response = if (AppConfig.isPreorderEnabled) tryThrowPythiaError("103", PageType.WelcomePage) {
            executeQuery(
                Android_getRetailStoreSettingsQuery(),
            )
        }
        else return emptyList()
        // A null channel item still produces a wrapper, with empty strings and isShowAddress
        // false; a missing channel list gives an empty list.
        return response?.data?.welcomePage?.retailStoreSetting?.channels?.map {
            RetailStoreChannelWrapper(
                typeDef = it?.typeDef ?: "",
                displayText = it?.displayText ?: "",
                pageCode = it?.pageCode ?: "",
                isShowAddress = it?.isShowAddress ?: false,
                icon = it?.icon ?: "",
                actionType = it?.actionType ?: "",
                selectedColor = it?.selectedColor ?: "",
                notSelectedColor = it?.notSelectedColor ?: "",
            )
        } ?: emptyList()
    }

    suspend fun fetchRemoteConfig(): RemoteConfigWrapper {
        // Goes through the CDN query path with minAppVersion, like fetchAppSettings and
        // fetchWelcomePageData.
        val response = tryThrowPythiaError(
            "104",
            PageType.WelcomePage,
        ) {
            executeCdnQuery(
                Android_getRemoteConfig_welcomePageQuery(
                    AppConfig.minAppVersion,
                ),
            )
        }
        // If the response, data or remoteConfig is null, or asAndroidRemoteConfig is null, the
        // result is a default RemoteConfigWrapper.
        val graphQlResult = response?.data?.remoteConfig?.asAndroidRemoteConfig
            ?: return RemoteConfigWrapper()
        // Nested objects below this point are read without safe calls, so their types are
        // non-null; only searchConfig.orderByList gets a default, an empty list.
        return RemoteConfigWrapper(
            remoteConfig = RemoteConfig(
                isBrandIdentityFixed = graphQlResult.isBrandIdentityFixed,
                isBoardModuleEnabled = graphQlResult.isBoardModuleEnabled,
                isRecaptchaEnabled = graphQlResult.isReCaptchaEnabled,
                isInAppUpdateEnabled = graphQlResult.isInAppUpdateEnabled,
                isSessionManagementEnabled = graphQlResult.sessionManagement.isEnable,
                sessionManagementLoginCheckList = graphQlResult.sessionManagement.checkItems.map {
                    // Each check item maps one to one, keeping its path and its logout return
                    // code.
                    LoginCheckItem(
                        path = it.path,
                        logoutReturnCode = it.logoutReturnCode,
                    )
                },
                isAppProxyLoggerEnabled = graphQlResult.appProxyLogger.isEnable,
                appProxyLoggerDomain = graphQlResult.appProxyLogger.domain,
                appProxyLoggerAcceptEvents = graphQlResult.appProxyLogger.acceptEvents,
                isNonHttpsExternalBrowserEnabled = graphQlResult.isNonHttpsExternalBrowserEnabled,
                isDefaultPreciseSearch = graphQlResult.isDefaultPreciseSearch,
                isSmartTagEnabled = graphQlResult.isSmartTagEnabled,
                searchOrderByList = graphQlResult.searchConfig.orderByList ?: emptyList(),
                isThirdPartyLoginWithCCTEnable = graphQlResult.isThirdPartyLoginWithCCTEnable,
                isStoreStockEnabled = graphQlResult.isStoreStockEnabled,
                homePageMemberCardModuleEnabled = graphQlResult.cmsExtendedSettings.homePageMemberCardModuleEnabled,
                cmsHeaderALayoutType = graphQlResult.cmsExtendedSettings.cmsHeaderALayoutType,
                pinnedFABAnimationEnabled = graphQlResult.cmsExtendedSettings.pinnedFABAnimationEnabled,
                omnichatFABIsEnable = graphQlResult.cmsExtendedSettings.omnichatFABConfig.isEnable,
                omnichatAppKey = graphQlResult.cmsExtendedSettings.omnichatFABConfig.appKey,
                omnichatSsoKey = graphQlResult.cmsExtendedSettings.omnichatFABConfig.ssoKey,
                updateCurrencyRateIntervalSec = graphQlResult.updateCurrencyRateConfig.intervalSec,
                updateCurrencyRateShouldFrequentlyUpdate = graphQlResult.updateCurrencyRateConfig.shouldFrequentlyUpdate,
                monitorLaunchTimeIsEnable = graphQlResult.monitorLaunchTimeConfig.isEnable,
                monitorLaunchTimeWarningThreshold = graphQlResult.monitorLaunchTimeConfig.warningThreshold,
                monitorLaunchTimeCriticalThreshold = graphQlResult.monitorLaunchTimeConfig.criticalThreshold,
                monitorApiResponseTimeIsEnable = graphQlResult.monitorApiResponseTimeConfig.isEnable,
                monitorApiResponseTimeWarningThreshold = graphQlResult.monitorApiResponseTimeConfig.warningThreshold,
                monitorApiResponseTimeCriticalThreshold = graphQlResult.monitorApiResponseTimeConfig.criticalThreshold,
            ),
            isPersistedQueryEnabled = graphQlResult.isPersistedQueryEnabled,
        )
    }

    @Throws(DisplayCodeException::class)
    suspend fun fetchWelcomePageData(): WelcomeComposeData {
        // Besides minAppVersion and defaultLocale, the query takes the literal arguments
        // "AndroidApp" and "Mobile".
        val it = tryThrowPythiaError(
            "102",
            PageType.WelcomePage,
        ) {
            executeCdnQuery(
                Android_welcomePageApiQuery(
                    AppConfig.minAppVersion,
                    AppConfig.defaultLocale,
                    "AndroidApp",
                    "Mobile",
                ),
            )
        }
        // One Gson instance parses every JSON scalar in this response.
        val gson = RawJson.gson
        // Boolean flags use == true, so a null anywhere in the chain counts as false; the
        // exceptions are displayStoreListSetting, which defaults to true, and
        // isThirdPartyBasedAuthEnabled, which is passed on as it is and may be null.
        return WelcomeComposeData(
            shopContract = ShopContract(
                memberModule = it?.data?.welcomePage?.shopContract?.isMemberModule == true,
                locationMember = it?.data?.welcomePage?.shopContract?.isLocationMember == true,
            ),
            shopContractSetting = ShopContractSetting(
                isCrmEnable = it?.data?.welcomePage?.shopContractSetting?.isCRMEnabled == true,
            ),
            shopStaticSetting = ShopStaticSetting(
                isThirdPartyBasedAuthEnabled = it?.data?.welcomePage?.shopStaticSetting?.isThirdPartyBasedAuthEnabled,
                isThirdPartyAppSSOEnabled = it?.data?.welcomePage?.shopStaticSetting?.isThirdPartyAppSSOEnabled == true,
            ),
            cmsState = CmsState(
                state = it?.data?.appState?.cmsState?.result == true,
                themeColorInfo = it?.data?.appState?.cmsState?.themeColorInfo?.let {
                    // The scalar's JSON text is parsed into a map, e.g. {"primary":"#fff"} becomes
                    // a one-entry map; an absent themeColorInfo gives an empty map.
                    gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any>
                } ?: emptyMap<String, Any>(),
                globalStyleData = it?.data?.appState?.cmsState?.globalStyleData?.let {
                    gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any>
                } ?: emptyMap<String, Any>(),
                isShowTagCategory = it?.data?.appState?.cmsState?.showTagCategory == true,
            ),
            promoteCodeSetting = PromoteCodeSetting(
                isMGOEnabled = it?.data?.welcomePage?.promoteCodeSetting?.isMGOEnabled == true,
            ),
            referrerInfo = ReferrerInfo(
                shopName = it?.data?.welcomePage?.referrerInfo?.name.orEmpty(),
            ),
            displayStoreListSetting = DisplayStoreListSetting(
                isEnabled = it?.data?.welcomePage?.displayStoreListSetting?.isEnabled ?: true,
            ),
            memberCardLevelDataList = it?.data?.appState?.memberCardLevelInfo?.levelList?.map {
                // When levelList is missing, memberCardLevelDataList itself is null, with no
                // empty-list default; for each level, cmsState is null when that level has none.
                MemberCardLevelData(
                    level = it.level,
                    cmsState = it
                        .cmsState
                        ?.let {
                            MemberCardLevelCmsState(
                                themeColorInfo = it.themeColorInfo?.let {
                                    // The per-level theme and style JSON are parsed the same way
                                    // as the top-level cmsState, with empty maps when absent.
                                    gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any>
                                } ?: emptyMap<String, Any>(),
                                globalStyleData = it.globalStyleData?.let {
                                    gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any>
                                } ?: emptyMap<String, Any>(),
                            )
                        },
                    homePageMemberCardModule = it.homePageMemberCardModule?.let {
                        // Each level keeps its own member card module map, while the top-level
                        // homePageMemberCardModuleConfig below is set to an empty map here.
                        gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any>
                    } ?: emptyMap<String, Any>(),
                )
            },
            homePageMemberCardModuleConfig = emptyMap<String, Any>(),
        )
    }

    /**
     * The preferences file name and key under which setCachedJsonExternalBrowserWhiteList stores
     * the list.
     */
    private companion object {
        const val EXTERNAL_BROWSER_PREFS = "com.torlanix.externalBrowserList"
        const val EXTERNAL_BROWSER_KEY = "com.torlanix.externalBrowserList.key"
    }
}
