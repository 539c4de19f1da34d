/*
 * Holds one flat settings object read from JSON by Gson, with one constructor property per key.
 * Each @SerializedName string is matched against a whole top-level key, slashes included, so
 * "currency/symbol" means a single key with that exact text, not a nested "currency" object.
 * Kotlin property names can be renamed freely, but changing an annotation string changes which
 * JSON key feeds that property. Gson fills fields by reflection, so a key missing from the JSON
 * leaves the field at its JVM default (null, false, 0 or 0.0), whether or not the Kotlin type is
 * nullable.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The dollar signs in "\$build-tool-version" and "\$config-version" are escaped so Kotlin does not
 * read them as string templates, and the keys stay literally "$build-tool-version" and
 * "$config-version". The String? properties, such as the authLoginFeature values and the two
 * customizeConfigs links, are the only ones declared to allow null. androidThirdPartySDK is typed
 * List<Any>, so Gson builds plain trees for its entries: objects become maps, arrays become lists,
 * and every JSON number becomes a Double. For example, a value of 1 is read as 1.0.
 * gaSampleRate/sampleRate is a Double, while both wording versions are Int.
 */
data class GlobalizationSettingData(
    @SerializedName("android/packageName")
    val androidPackageName: String,
    @SerializedName("android/refScheme")
    val androidRefScheme: String,
    @SerializedName("android/customRefSchemeList")
    val androidCustomRefSchemeList: List<String>,
    @SerializedName("appgen/apiDomain")
    val appgenApiDomain: String,
    @SerializedName("appgen/isAwsEnable")
    val appgenIsAwsEnable: Boolean,
    @SerializedName("authLoginFeature/authSrc")
    val authLoginAuthSrc: String?,
    @SerializedName("authLoginFeature/isEnable")
    val authLoginIsEnable: Boolean,
    @SerializedName("authLoginFeature/schemeHost")
    val authLoginSchemeHost: String?,
    @SerializedName("authLoginFeature/src")
    val authLoginSrc: String?,
    @SerializedName("\$build-tool-version")
    val buildToolVersion: String,
    @SerializedName("\$config-version")
    val configVersion: String,
    @SerializedName("copyright")
    val copyright: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency/decimalFormat")
    val currencyDecimalFormat: String,
    @SerializedName("currency/fullFormat")
    val currencyFullFormat: String,
    @SerializedName("currency/symbol")
    val currencySymbol: String,
    @SerializedName("currency/symbolFull")
    val currencySymbolFull: String,
    @SerializedName("customizeConfigs/links/pxpayCreditCardAndroid")
    val pxpayCreditCartLink: String?,
    @SerializedName("customizeConfigs/links/pxpayMemberCardAndroid")
    val pxpayMemberCardLink: String?,
    @SerializedName("gaSampleRate/isEnable")
    val gaSampleRateisEnable: Boolean,
    @SerializedName("gaSampleRate/sampleRate")
    val gaSampleRatesampleRate: Double,
    @SerializedName("hasSidebarServiceDescription/isEnable")
    val hasSidebarServiceDescriptionisEnable: Boolean,
    @SerializedName("hasTrackingService/isEnable")
    val hasTrackingServiceisEnable: Boolean,
    @SerializedName("hasShopCustomerServiceTab/isEnable")
    val hasShopCustomerServiceTabIsEnable: Boolean,
    @SerializedName("sidebarShopInfoWording/version")
    val sidebarShopInfoWordingVersion: Int,
    @SerializedName("brivaNorCustomerServiceWording/version")
    val brivaNorCustomerServiceMessageWordingVersion: Int,
    @SerializedName("ios/bundleId")
    val iosBundleId: String,
    @SerializedName("ios/extensionSuffix")
    val iosExtensionSuffix: String,
    @SerializedName("isHideCurrencyDescription/isEnable")
    val isHideCurrencyDescriptionisEnable: Boolean,
    @SerializedName("isNeedLoginToUseApp/isEnable")
    val isNeedLoginToUseAppisEnable: Boolean,
    @SerializedName("isNewMemberAddress/isEnable")
    val isNewMemberAddressisEnable: Boolean,
    @SerializedName("isNewPaymentType/isEnable")
    val isNewPaymentTypeisEnable: Boolean,
    @SerializedName("isHideShopPrivacyInfo/isEnable")
    val isHideShopPrivacyInfo: Boolean,
    @SerializedName("retailStoreFeature/isEnable")
    val isRetailStoreFeatureEnable: Boolean,
    @SerializedName("languageLockType")
    val languageLockType: String,
    @SerializedName("market")
    val market: String,
    @SerializedName("o2oBrandIdentityType/type")
    val o2oBrandIdentityTypetype: String,
    @SerializedName("o2oFeature/brandIdentityType/type")
    val o2oFeaturebrandIdentityTypetype: String,
    @SerializedName("o2oFeature/o2oCoupon/isEnable")
    val o2oFeatureo2oCouponisEnable: Boolean,
    @SerializedName("o2oFeature/webViewType/type")
    val o2oFeaturewebViewTypetype: String,
    @SerializedName("o2oFeature/memberBarcode/isEnable")
    val o2oFeatureMemberBarcodeEnable: Boolean,
    @SerializedName("o2oFeature/mobileBarcodeCarrier/isEnable")
    val o2oFeatureMobileBarcodeCarrierIsEnable: Boolean,
    @SerializedName("thirdPartyAppInfo")
    val thirdPartyAppInfo: List<AppInfo>,
    @SerializedName("brivaNorFeatureOrderList")
    val brivaNorFeatureOrderList: List<String>,
    @SerializedName("isPreciseSearch")
    val isPreciseSearch: Boolean,
    @SerializedName("serverEnv")
    val serverEnv: List<ServerEnv>,
    @SerializedName("fdlRedirectType")
    val fdlRedirectType: String,
    @SerializedName("androidSecurity/enableRootBlock")
    val enableRootBlock: Boolean,
    @SerializedName("androidSecurity/enableCertificatePinning")
    val enableCertificatePinning: Boolean,
    @SerializedName("customHeader/type")
    val customHeader: String,
    @SerializedName("customHeader/isEnable")
    val isCustomHeaderEnable: Boolean,
    @SerializedName("isBirthdayWithYearMonthOnly/isEnable")
    val isBirthdayWithYearMonthOnly: Boolean,
    @SerializedName("androidThirdPartySDK")
    val thirdPartySDKInfo: List<Any>,
    @SerializedName("wallet/isEnable")
    val isWalletEnable: Boolean,
    @SerializedName("wallet/shouldWelcome")
    val shouldWelcome: Boolean,
    @SerializedName("wallet/publishableKey")
    val walletPublishableKey: String,
    @SerializedName("notification/markAllRead/isEnable")
    val isNotifyMarkAllReadEnable: Boolean,
    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val homePageMemberCardModuleEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,
    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val pinnedFABAnimationEnabled: Boolean,
    @SerializedName("stampPoint/isEnable")
    val isStampPointEnable: Boolean,
    @SerializedName("memberRight/isDefaultChecked")
    val isMemberRightDefaultChecked: Boolean,
    @SerializedName("isSalePageHideIdSection/isEnable")
    val isSalePageHideIdSection: Boolean
)
