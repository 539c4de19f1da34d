/*
 * Parses canned JSON responses through three generated GraphQL operations for the app start and
 * checks the fields the welcome page reads. Each test writes a JSON string into an okio Buffer and
 * hands it to the operation's parse, then walks the nullable result tree. The app-settings test
 * also checks that the constructor argument reaches the request variables. The remote-config test
 * checks that the polymorphic remoteConfig field exposes its Android fields only when __typename
 * names the Android type.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * App start: the welcome page reads the app state, the app settings and the remote config
 * from these queries' responses; a query that no longer reads its response stops the start.
 */
class WelcomePageQueriesTest {

    @Test
    fun appStateReadsTheWebApiStatus() {
        val json = """{"data":{"appState":{"__typename":"AppState","webAPIStatus":{"__typename":"WebAPIStatus","status":"offline","offlineMessage":"Back soon"}}}}"""
        // data!! turns a parse that yields no data, such as JSON without a "data" key, into a
        // NullPointerException before any assertion runs.
        val data = AppStateQuery().parse(Buffer().writeUtf8(json)).data!!
        assertEquals("offline", data.appState?.webAPIStatus?.status)
        assertEquals("Back soon", data.appState?.webAPIStatus?.offlineMessage)
    }

    @Test
    fun appSettingsSendsTheShopAndReadsTheSettings() {
        val query = AppSettingsQuery(12)
        // valueMap is keyed by the GraphQL variable name, so renaming the query's variable or
        // dropping the constructor argument breaks this line; the Int 12 comes back as passed.
        assertEquals(12, query.variables().valueMap()["shopId"])
        val json = """{"data":{"appState":{"__typename":"AppState","mobileAppSettings":{"__typename":"MobileAppSettings",
            "cdnDomain":"cdn.localhost","soldOutType":2,"serviceTypeList":[{"__typename":"ServiceTypeList","text":"Pickup","type":"Pickup"}],
            "enableCmsModuleTypes":["Inline"],"skuOuterIdSearchSetting":{"__typename":"SkuOuterIdSearchSetting","isEnabled":true,"fieldDefinition":"SKU"}}}}}"""
        // Each level of the model is nullable, so a missing level fails here with a
        // NullPointerException rather than with an assertion message.
        val settings = query.parse(Buffer().writeUtf8(json)).data!!.appState!!.mobileAppSettings!!
        assertEquals("cdn.localhost", settings.cdnDomain)
        assertEquals(2, settings.soldOutType)
        // serviceTypeList is a nullable list of nullable items, hence one !! for the list and one
        // for its first entry.
        assertEquals("Pickup", settings.serviceTypeList!![0]!!.text)
        assertEquals(listOf("Inline"), settings.enableCmsModuleTypes)
        // isEnabled is a Boolean?; a null value fails on the !! rather than on assertTrue.
        assertTrue(settings.skuOuterIdSearchSetting!!.isEnabled!!)
    }

    @Test
    fun remoteConfigReadsOnlyTheAndroidVariant() {
        // The Android fields read below are used without ?., so they are non-null in the model and
        // the response has to supply them.
        val json = """{"data":{"remoteConfig":{"__typename":"AndroidRemoteConfig","isBrandIdentityFixed":false,"isBoardModuleEnabled":true,
            "isReCaptchaEnabled":false,"isInAppUpdateEnabled":true,
            "sessionManagement":{"__typename":"SessionManagement","isEnable":true,"checkItems":[{"__typename":"CheckItem","path":"/api","logoutReturnCode":"API4001"}]},
            "appProxyLogger":{"__typename":"AppProxyLogger","isEnable":false,"domain":"","acceptEvents":[]},
            "isNonHttpsExternalBrowserEnabled":false,"isDefaultPreciseSearch":false,"isSmartTagEnabled":true,
            "searchConfig":{"__typename":"SearchConfig","orderByList":null},"isThirdPartyLoginWithCCTEnable":false,"isStoreStockEnabled":true,
            "cmsExtendedSettings":{"__typename":"CmsExtendedSettings","homePageMemberCardModuleEnabled":false,"cmsHeaderALayoutType":"A","pinnedFABAnimationEnabled":false,
              "omnichatFABConfig":{"__typename":"OmnichatFABConfig","isEnable":false,"appKey":null,"ssoKey":null}},
            "updateCurrencyRateConfig":{"__typename":"UpdateCurrencyRateConfig","intervalSec":600,"shouldFrequentlyUpdate":false},
            "monitorLaunchTimeConfig":{"__typename":"MonitorLaunchTimeConfig","isEnable":false,"warningThreshold":1,"criticalThreshold":2},
            "monitorApiResponseTimeConfig":{"__typename":"MonitorApiResponseTimeConfig","isEnable":false,"warningThreshold":3,"criticalThreshold":4},
            "isPersistedQueryEnabled":false}}}"""
        // asAndroidRemoteConfig is non-null only when the response's __typename is
        // AndroidRemoteConfig.
        val config = Android_getRemoteConfig_welcomePageQuery(12).parse(Buffer().writeUtf8(json)).data!!.remoteConfig!!.asAndroidRemoteConfig!!
        assertEquals("API4001", config.sessionManagement.checkItems[0].logoutReturnCode)
        assertEquals(600, config.updateCurrencyRateConfig.intervalSec)
        assertFalse(config.isPersistedQueryEnabled)

        // Another __typename with no fields still parses, because none of the Android fragment's
        // fields are read for it.
        val other = """{"data":{"remoteConfig":{"__typename":"IosRemoteConfig"}}}"""
        // Here only the Android accessor is null; remoteConfig itself is present, so the !! before
        // it passes.
        assertEquals(null, Android_getRemoteConfig_welcomePageQuery(12).parse(Buffer().writeUtf8(other)).data!!.remoteConfig!!.asAndroidRemoteConfig)
    }
}
