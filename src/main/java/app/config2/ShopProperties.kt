/*
 * Holds per-shop app properties that Gson parses from JSON, mapping mostly PascalCase keys to
 * camelCase properties through @SerializedName. It mixes identifiers, version data, brand links,
 * layout and login choices, tab and sidebar setup, and optional regional settings.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * IsCensor, IsLbs and IsNoSslValidation are JSON numbers kept as Int, while IsNonGooglePlay must
 * be a JSON boolean; Gson does not convert between these, so a mismatched value fails parsing.
 * Only SelriVo and SalesMarketSetting are nullable, and iOSVersionName is the one key that does
 * not start with a capital letter.
 */
data class ShopProperties(
    @SerializedName("AndroidModulePermissions") val androidModulePermissions: Map<String, List<String>>,
    @SerializedName("AndroidStraasClientId") val androidStraasClientId: String,
    @SerializedName("AndroidVersionCode") val androidVersionCode: Int,
    @SerializedName("AndroidVersionName") val androidVersionName: String,
    @SerializedName("AppName") val appName: String,
    @SerializedName("BranchKey") val branchKey: String,
    @SerializedName("BrandIdentity") val brandIdentity: Int,
    @SerializedName("BrandLink1") val brandLink1: String,
    @SerializedName("BrandLink2") val brandLink2: String,
    @SerializedName("ColorTitle") val colorTitle: String,
    @SerializedName("FbAppId") val fbAppId: String,
    @SerializedName("FbClientToken") val fbClientToken: String,
    @SerializedName("GlobalLogLevel") val globalLogLevel: String,
    @SerializedName("iOSVersionName") val iOSVersionName: String,
    @SerializedName("IosStraasClientId") val iosStraasClientId: String,
    @SerializedName("IsCensor") val isCensor: Int,
    @SerializedName("IsLbs") val isLbs: Int,
    @SerializedName("IsNoSslValidation") val isNoSslValidation: Int,
    @SerializedName("LayoutType") val layoutType: String,
    @SerializedName("LoginStyle") val loginStyle: String,
    @SerializedName("MainTabs") val mainTabs: Map<String, MainTab>,
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("SideBarArrange") val sideBarArrange: List<String>,
    @SerializedName("ThemeColorId") val themeColorId: Int,
    @SerializedName("IsNonGooglePlay") val isNonGooglePlay: Boolean,
    @SerializedName("ReCaptchaConfig") val reCaptchaConfig: ReCaptchaConfig,
    @SerializedName("SelriVo") val selriVo: SelriVo?,
    @SerializedName("SalesMarketSetting") val salesMarketSetting: RegionInfo?,
)
