package app.config2

import app.settings.model.LoginCheckItem

/**
 * A section of the app's settings (raw/info), parsed by Gson. AppConfig hands it out as is; its
 * fields are added as the files reading it come into the build. The welcome load overwrites them
 * with the shop's remote config (RemoteConfigTask).
 */
class RemoteConfig {
    /** Agatha events that may be logged, by event id; an id not listed is off. */
    var eventSwitches: Map<String, Boolean> = emptyMap()
    var brandIdentityFixed: Boolean = false
    var boardModuleEnabled: Boolean = false
    var inAppUpdateEnabled: Boolean = false
    var recaptchaEnabled: Boolean = false
    var sessionManagementEnabled: Boolean = false
    var nonHttpsExternalBrowserEnabled: Boolean = false
    var sessionManagementLoginCheckList: List<LoginCheckItem> = emptyList()
    var appProxyLoggerEnabled: Boolean = false
    var appProxyLoggerDomain: String = ""
    var appProxyLoggerAcceptEvents: Map<String, Boolean> = emptyMap()
    var homePageMemberCardModuleEnabled: Boolean = false
    var compactTelreMexEnabled: Boolean = false
    var searchOrderByList: List<String> = emptyList()
    var pinnedFABAnimationEnabled: Boolean = false
    var defaultPreciseSearch: Boolean = false
    var smartTagEnabled: Boolean = false
    var cmsHeaderALayoutType: String = ""
    var thirdPartyLoginWithCCTEnabled: Boolean = false
    var omnichatFABEnable: Boolean = false
    var omnichatAppKey: String = ""
    var omnichatSsoKey: String = ""
    var updateCurrencyRateIntervalSec: Int = 0
    var updateCurrencyRateShouldFrequentlyUpdate: Boolean = false
    var monitorLaunchTimeIsEnable: Boolean = false
    var monitorLaunchTimeWarningThreshold: Int = 0
    var monitorLaunchTimeCriticalThreshold: Int = 0
    var monitorApiResponseTimeIsEnable: Boolean = false
    var monitorApiResponseTimeWarningThreshold: Int = 0
    var monitorApiResponseTimeCriticalThreshold: Int = 0
    /** The CMS header's top message: shown when on and both its text and link are set (HeaderPresenterImpl). */
    var isTopMessageEnabled: Boolean = false
    var topMessageLinkUrl: String? = null
    var topMessageText: String? = null

    /** The welcome page's launch-time monitor: reported when enabled, warned past [warnThreshold], given up after [delayMillis] (ms). */
    val isWelcomePageEnabled: Boolean get() = monitorLaunchTimeIsEnable
    val warnThreshold: Int get() = monitorLaunchTimeWarningThreshold
    val delayMillis: Int get() = monitorLaunchTimeCriticalThreshold
}
