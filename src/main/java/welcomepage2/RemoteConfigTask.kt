/*
 * Fetches the remote config through the view model's repository and copies it into the app's
 * settings. The persisted-query flag is always applied. The other fields are copied one by one
 * into the object from AppConfig.getRemoteConfig(), but only when the wrapper carries a remote
 * config. Nothing is returned, so callers see the result only through AppConfig.
 */
package welcomepage2

import app.settings.model.RemoteConfigWrapper
import app.settings.AppConfig

internal class RemoteConfigTask(private val viewModel: WelcomePageViewModel) {

    suspend fun run() {
        val wrapper: RemoteConfigWrapper = viewModel.repo.fetchRemoteConfig()
        // This is set before the null check, so it takes effect even when the wrapper has no
        // remote config.
        AppConfig.graphQLPersistedQueryPrefs = wrapper.isPersistedQueryEnabled
        val remoteConfigSetting = AppConfig.getRemoteConfig()
        val remoteConfig = wrapper.remoteConfig
        // When this is null, every setting below keeps whatever value it already had.
        if (remoteConfig != null) {
            remoteConfigSetting.brandIdentityFixed = remoteConfig.isBrandIdentityFixed
            remoteConfigSetting.boardModuleEnabled = remoteConfig.isBoardModuleEnabled
            remoteConfigSetting.inAppUpdateEnabled = remoteConfig.isInAppUpdateEnabled
            remoteConfigSetting.recaptchaEnabled = remoteConfig.isRecaptchaEnabled
            remoteConfigSetting.sessionManagementEnabled = remoteConfig.isSessionManagementEnabled
            remoteConfigSetting.nonHttpsExternalBrowserEnabled = remoteConfig.isNonHttpsExternalBrowserEnabled
            remoteConfigSetting.sessionManagementLoginCheckList = remoteConfig.sessionManagementLoginCheckList
            remoteConfigSetting.appProxyLoggerEnabled = remoteConfig.isAppProxyLoggerEnabled
            remoteConfigSetting.appProxyLoggerDomain = remoteConfig.appProxyLoggerDomain
            // Turns the accepted event list into a map with each event mapped to true, so [a, b]
            // becomes {a=true, b=true}. A duplicate event collapses into one key.
            remoteConfigSetting.appProxyLoggerAcceptEvents = remoteConfig.appProxyLoggerAcceptEvents
                .associateWith { true }
            remoteConfigSetting.homePageMemberCardModuleEnabled = remoteConfig.homePageMemberCardModuleEnabled
            // The store stock flag feeds the setting named compactTelreMexEnabled, so search for
            // both names when tracing it.
            remoteConfigSetting.compactTelreMexEnabled = remoteConfig.isStoreStockEnabled
            remoteConfigSetting.searchOrderByList = remoteConfig.searchOrderByList
            remoteConfigSetting.pinnedFABAnimationEnabled = remoteConfig.pinnedFABAnimationEnabled
            remoteConfigSetting.defaultPreciseSearch = remoteConfig.isDefaultPreciseSearch
            remoteConfigSetting.smartTagEnabled = remoteConfig.isSmartTagEnabled
            remoteConfigSetting.cmsHeaderALayoutType = remoteConfig.cmsHeaderALayoutType
            remoteConfigSetting.thirdPartyLoginWithCCTEnabled = remoteConfig.isThirdPartyLoginWithCCTEnable
            remoteConfigSetting.omnichatFABEnable = remoteConfig.omnichatFABIsEnable
            // Missing Omnichat keys are stored as empty strings rather than null.
            remoteConfigSetting.omnichatAppKey = remoteConfig.omnichatAppKey ?: ""
            remoteConfigSetting.omnichatSsoKey = remoteConfig.omnichatSsoKey ?: ""

            //update currency rate
            remoteConfigSetting.updateCurrencyRateIntervalSec = remoteConfig.updateCurrencyRateIntervalSec
            remoteConfigSetting.updateCurrencyRateShouldFrequentlyUpdate = remoteConfig.updateCurrencyRateShouldFrequentlyUpdate

            //resource performance
            remoteConfigSetting.monitorLaunchTimeIsEnable = remoteConfig.monitorLaunchTimeIsEnable
            // Warning and critical thresholds are copied as received, with no conversion or
            // ordering check here.
            remoteConfigSetting.monitorLaunchTimeWarningThreshold = remoteConfig.monitorLaunchTimeWarningThreshold
            remoteConfigSetting.monitorLaunchTimeCriticalThreshold = remoteConfig.monitorLaunchTimeCriticalThreshold
            remoteConfigSetting.monitorApiResponseTimeIsEnable = remoteConfig.monitorApiResponseTimeIsEnable
            remoteConfigSetting.monitorApiResponseTimeWarningThreshold = remoteConfig.monitorApiResponseTimeWarningThreshold
            remoteConfigSetting.monitorApiResponseTimeCriticalThreshold = remoteConfig.monitorApiResponseTimeCriticalThreshold
        }
    }
}
