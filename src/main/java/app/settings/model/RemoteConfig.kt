/*
 * Holds remote feature flags and tuning numbers that Gson reads from one flat JSON object. Each
 * @SerializedName gives the exact key, a slash-separated path such as
 * "sessionManagement/isEnable". The slashes are part of the key text and do not point into nested
 * objects. Properties without the annotation are matched by their Kotlin name. Related settings
 * share a path prefix, such as the paired warning and critical thresholds under
 * "monitorLaunchTime" and "monitorApiResponseTime".
 */
package app.settings.model

import com.google.gson.annotations.SerializedName

/**
 * Only the two FAB config keys, appKey and ssoKey, are typed as nullable, so callers must handle
 * null for them alone. The login checklist is a JSON array whose objects become LoginCheckItem
 * values, while the accepted logger events and the search order list are arrays of strings.
 * Renaming an annotated property leaves its JSON key unchanged, but renaming an unannotated one
 * changes the key it is read from.
 */
data class RemoteConfig(
  @SerializedName("boardModule/isEnable") val isBoardModuleEnabled: Boolean,
  @SerializedName("inAppUpdate/isEnable") val isInAppUpdateEnabled: Boolean,
  @SerializedName("o2oFeature/brandIdentityType/isFixed") val isBrandIdentityFixed: Boolean,
  @SerializedName("reCaptcha/isEnable") val isRecaptchaEnabled: Boolean,
  @SerializedName("sessionManagement/isEnable") val isSessionManagementEnabled: Boolean,
  @SerializedName("sessionManagement/loginChecklist")
  val sessionManagementLoginCheckList: List<LoginCheckItem>,
  @SerializedName("appProxyLogger/isEnable") val isAppProxyLoggerEnabled: Boolean,
  @SerializedName("appProxyLogger/domain") val appProxyLoggerDomain: String,
  @SerializedName("appProxyLogger/acceptEvents") val appProxyLoggerAcceptEvents: List<String>,
  @SerializedName("nonHttpsExternalBrowser/isEnable") val isNonHttpsExternalBrowserEnabled: Boolean,
  val isDefaultPreciseSearch: Boolean,
  val isSmartTagEnabled: Boolean,
  @SerializedName("search/orderByList") val searchOrderByList: List<String>,
  val isThirdPartyLoginWithCCTEnable: Boolean,
  val isStoreStockEnabled: Boolean,
  @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled") val homePageMemberCardModuleEnabled: Boolean,
  @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType") val cmsHeaderALayoutType: String,
  @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled") val pinnedFABAnimationEnabled: Boolean,
  @SerializedName("cmsExtendedSettings/omnichatFABConfig/isEnable") val omnichatFABIsEnable: Boolean,
  @SerializedName("cmsExtendedSettings/omnichatFABConfig/appKey") val omnichatAppKey: String?,
  @SerializedName("cmsExtendedSettings/omnichatFABConfig/ssoKey") val omnichatSsoKey: String?,

  @SerializedName("updateCurrencyRate/intervalSec") val updateCurrencyRateIntervalSec: Int,
  @SerializedName("updateCurrencyRate/shouldFrequentlyUpdate") val updateCurrencyRateShouldFrequentlyUpdate: Boolean,
  @SerializedName("monitorLaunchTime/isEnable") val monitorLaunchTimeIsEnable: Boolean,
  @SerializedName("monitorLaunchTime/warningThreshold") val monitorLaunchTimeWarningThreshold: Int,
  @SerializedName("monitorLaunchTime/criticalThreshold") val monitorLaunchTimeCriticalThreshold: Int,

  @SerializedName("monitorApiResponseTime/isEnable") val monitorApiResponseTimeIsEnable: Boolean,
  @SerializedName("monitorApiResponseTime/warningThreshold") val monitorApiResponseTimeWarningThreshold: Int,
  @SerializedName("monitorApiResponseTime/criticalThreshold") val monitorApiResponseTimeCriticalThreshold: Int,
  )
