/*
 * Most internal classes here are single-method providers whose get(context) makes one InfoSettings
 * call and returns its result as is. LocationConfigProvider wraps the string in DeployEnvironment,
 * FormattedStringBuilder reads a field of ServiceBProvider's result, and AValueGetter returns the
 * package name. The call chosen fixes the return type: section yields a JsonObject, parse a typed
 * object from a class or TypeToken type, flag a Boolean, int an Int, and string or host a String.
 * No class keeps state, so every get repeats its lookup. Only AValueGetter and
 * FormattedStringBuilder use the context argument.
 */
package app.settings

import android.content.Context
import app.config2.AppInformation
import app.config2.AppSettings
import app.config2.FeatureSetting
import app.config2.NetworkConfig
import app.config2.PaymentTypeItem
import app.config2.RemoteConfig
import app.config2.RemoteSettings
import app.config2.StoreConfig
import app.config2.UserConfig
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import t2.ShopSettings

// Providers AppConfig reads its settings through: each reads the raw/info entry named after the
// AppConfig property it fills (InfoSettings). Server hosts use InfoSettings.host, which a test can override.

internal class AnAnGetter {
    /**
     * The section comes back as a raw JsonObject, so the reader picks its own keys out of it; the
     * context parameter is unused here, as in every section provider.
     */
    fun get(context: Context): JsonObject = InfoSettings.section("navigationConfig")
}

internal class GetAuthTokenE {
    /**
     * parse maps the entry onto StoreConfig; a fresh StoreConfig() is built on each call and
     * passed as the default value.
     */
    fun get(context: Context): StoreConfig = InfoSettings.parse("storeConfig", StoreConfig::class.java, StoreConfig())
}

internal class AppSettingsProvider {
    /**
     * Same parse pattern as storeConfig, with its own fresh AppSettings() default.
     */
    fun get(context: Context): AppSettings = InfoSettings.parse("appSettings", AppSettings::class.java, AppSettings())
}

internal class GetTokenB {
    fun get(context: Context): JsonObject = InfoSettings.section("paymentConfig")
}

internal class DValueGetter {
    fun get(context: Context): NetworkConfig = InfoSettings.parse("networkConfig", NetworkConfig::class.java, NetworkConfig())
}

internal class IsQaBuild {
    fun get(context: Context): JsonObject = InfoSettings.section("soldOutConfig")
}

internal class LocationConfigProvider {
    /**
     * DeployEnvironment delegates CharSequence to the string and returns it from toString, so
     * callers can treat the result like the raw text: "qa2" stays "qa2".
     */
    fun get(context: Context): DeployEnvironment = DeployEnvironment(InfoSettings.string("locationConfig"))
}

internal class TimeZoneFlagProvider {
    fun get(context: Context): Boolean = InfoSettings.flag("isShowTimeZoneFlag")
}

internal class ReadCountB {
    /**
     * Server hosts go through host rather than string. No check on changing a host at run time is
     * made here; ConfigHelper's filters, true only in a debuggable build, are separate from this
     * read.
     */
    fun get(context: Context): String = InfoSettings.host("apiServer")
}

internal class KLGetter {
    fun get(context: Context): String = InfoSettings.host("webServer")
}

internal class LEGetter {
    fun get(context: Context): String = InfoSettings.host("cdnServer")
}

internal class ReadCountLA {
    fun get(context: Context): String = InfoSettings.host("api2Server")
}

internal class ReadCountL {
    fun get(context: Context): String = InfoSettings.host("cmsServer")
}

internal class LoaderJFetcher {
    fun get(context: Context): String = InfoSettings.host("trackingServer")
}

internal class ReadCountI {
    fun get(context: Context): String = InfoSettings.host("graphQLServer")
}

internal class ReadCountC {
    fun get(context: Context): String = InfoSettings.host("appCdnServer")
}

internal class HValueGetter {
    fun get(context: Context): String = InfoSettings.host("ftsApiServer")
}

/** The iOS bundle id a dynamic link names (DynamicLinkCreator): the settings' appInformation bundleId. */
internal class FormattedStringBuilder {
    /**
     * A new ServiceBProvider is made on each call and given this context; only the bundleId field
     * of its result is kept.
     */
    fun get(context: Context): String = ServiceBProvider().get(context).bundleId
}

/**
 * AppConfig.getSecondaryApiUrl: the app's own package name, as its callers use it (the scan entry's camera check,
 * the settings dialog, the file provider's authority, the market check, a dynamic link's Android app).
 */
internal class AValueGetter {
    /**
     * No raw/info lookup here: context.packageName is the same for every Context of one app, so
     * any context passed gives the same result.
     */
    fun get(context: Context): String = context.packageName
}

internal class ReadNestedD {
    fun get(context: Context): JsonObject = InfoSettings.section("memberDiscount")
}

internal class CAValueGetter {
    fun get(context: Context): String = InfoSettings.string("memberName")
}

internal class ReadCountA2 {
    /**
     * The anonymous TypeToken subclass keeps the List<String> element type, which a class literal
     * would lose to erasure; emptyList() is the default passed in.
     */
    fun get(context: Context): List<String> = InfoSettings.parse("supportedLanguages", object : TypeToken<List<String>>() {}.type, emptyList())
}

internal class UnitParser {
    /**
     * Int entries are returned as InfoSettings gives them; unlike ConfigHelper.getPageSize, no
     * check for values at or below zero is made here.
     */
    fun get(context: Context): Int = InfoSettings.int("memberCount")
}

internal class TextUnitParser {
    fun get(context: Context): JsonObject = InfoSettings.section("subscriptionNotice")
}

internal class TValueGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("inventoryFlag")
}

internal class KValueGetterX {
    fun get(context: Context): JsonObject = InfoSettings.section("promoType")
}

internal class ReadCountG2 {
    fun get(context: Context): String = InfoSettings.string("checkoutConfig")
}

internal class ReadFlagZ {
    fun get(context: Context): JsonObject = InfoSettings.section("pageSizeConfig")
}

internal class ReadCountA {
    fun get(context: Context): JsonObject = InfoSettings.section("imageUploadConfig")
}

internal class ReadCountO2 {
    fun get(context: Context): Boolean = InfoSettings.flag("addressConfig")
}

internal class YValueGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("maintenanceFlag")
}

internal class ReadCountN2 {
    fun get(context: Context): Boolean = InfoSettings.flag("engagementFlag")
}

internal class MValueGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("additionalProductInfoFlag")
}

internal class LValueGetter {
    fun get(context: Context): JsonObject = InfoSettings.section("productInfoConfig")
}

internal class IsReadyFlag {
    fun get(context: Context): Boolean = InfoSettings.flag("isShowRemarkFlag")
}

internal class ReadCountM {
    fun get(context: Context): Boolean = InfoSettings.flag("infoFlag")
}

internal class ReadCountU {
    fun get(context: Context): Boolean = InfoSettings.flag("debugModeFlag")
}

internal class ReadCountL2 {
    fun get(context: Context): Boolean = InfoSettings.flag("isRoundingFlag")
}

internal class ReadCountO {
    /**
     * retryCount is another unchecked Int, so a stored 0 reaches the caller as 0.
     */
    fun get(context: Context): Int = InfoSettings.int("retryCount")
}

internal class DefaultDFetcher {
    fun get(context: Context): Boolean = InfoSettings.flag("appSettingFlag")
}

internal class ConvertFromD {
    fun get(context: Context): Boolean = InfoSettings.flag("preorderEnabledFlag")
}

internal class BValueGetter {
    fun get(context: Context): JsonObject = InfoSettings.section("useCachedVideoConfig")
}

internal class CValueGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("trackingEnabledFlag")
}

internal class ReadCountG {
    fun get(context: Context): JsonObject = InfoSettings.section("isSoldOutConfig")
}

internal class ReadNestedH {
    fun get(context: Context): JsonObject = InfoSettings.section("chatCsatConfig")
}

internal class FValueGetter {
    /**
     * remoteConfig follows the same parse pattern, with a fresh RemoteConfig() as the default.
     */
    fun get(context: Context): RemoteConfig = InfoSettings.parse("remoteConfig", RemoteConfig::class.java, RemoteConfig())
}

internal class GValueGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("rtlEnabledFlag")
}

internal class ReadCountK {
    fun get(context: Context): JsonObject = InfoSettings.section("memberClubConfig")
}

internal class IsLOneCheck {
    fun get(context: Context): Boolean = InfoSettings.flag("isOneCheckEnabled")
}

internal class HasNonZeroCount {
    fun get(context: Context): JsonObject = InfoSettings.section("loginRequiredConfig")
}

internal class ResolvedBGetter {
    fun get(context: Context): Boolean = InfoSettings.flag("refreshJwtFlag")
}

internal class ColorCodeFallback {
    fun get(context: Context): JsonObject = InfoSettings.section("isEnableShareEventConfig")
}

internal class GetNestedAlpha {
    fun get(context: Context): Boolean = InfoSettings.flag("officialShopFlag")
}

internal class GetNestedBAlpha {
    fun get(context: Context): Boolean = InfoSettings.flag("roundedFlag")
}

internal class Utf8HashBytes {
    fun get(context: Context): JsonObject = InfoSettings.section("shopMobilePhoneConfig")
}

internal class HeaderBytes {
    fun get(context: Context): Boolean = InfoSettings.flag("isShowMembershipCardFlag")
}

internal class FdsBytes {
    fun get(context: Context): JsonObject = InfoSettings.section("isEnableGoogleWayConfig")
}

internal class ReadCountN {
    fun get(context: Context): JsonObject = InfoSettings.section("supportChatConfig")
}

internal class ReadCountNValue {
    /**
     * rankingPageSize is read as a plain Int; ConfigHelper's fallback to AppConfig.MAX_PAGE_SIZE
     * applies only to pageSize, not to this value.
     */
    fun get(context: Context): Int = InfoSettings.int("rankingPageSize")
}

internal class ConnectivityVisibility {
    fun get(context: Context): JsonObject = InfoSettings.section("maxPageSizeConfig")
}

internal class CreateInfoSession {
    fun get(context: Context): Boolean = InfoSettings.flag("isEnableFBFanPageFlag")
}

internal class ShopSettingsProvider {
    /**
     * The ShopSettings type comes from t2.ShopSettings, unlike the app.config2 types the other
     * parse providers use.
     */
    fun get(context: Context): ShopSettings = InfoSettings.parse("shopSettings", ShopSettings::class.java, ShopSettings())
}

internal class BFetcher {
    fun get(context: Context): JsonObject = InfoSettings.section("articleConfig")
}

internal class HasEnabledFlag {
    fun get(context: Context): Boolean = InfoSettings.flag("legacyModeFlag")
}

internal class ReadCountP {
    /**
     * The last section provider: a JsonObject read under the boostPickupConfig key, with the
     * context unused.
     */
    fun get(context: Context): JsonObject = InfoSettings.section("boostPickupConfig")
}
