/*
 * Classifies URL strings: whether a link belongs to the configured servers or domains, or is a
 * payment, SMS, intent or app-scheme link. Host checks share hostMatchesDomain, which accepts the
 * exact host or any subdomain of a configured value. Domains are read from AppConfig on every
 * call, and most checks return false on parse errors.
 */
package app.util

import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.base2.PriceRegex
import app.config2.PaymentType
import app.settings.AppConfig
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object UrlChecker {

    /**
     * Whether the decoded URL points to the web server (with a path), the configured domain,
     * the app server or the configured host part.
     */
    @JvmStatic
    fun isAllowedUrl(rawUrlString: String): Boolean {
        try {
            // Decoding runs before parsing, so percent-encoded characters in the host are compared
            // in decoded form.
            val decodedString = URLDecoder.decode(rawUrlString, StandardCharsets.UTF_8.name())
            val normalizedString = decodedString.normalize()
            val url = URL(normalizedString)
            val hostIsNotNull = url.host != null

            // The first branch accepts a host equal to the web server or a subdomain of it, e.g.
            // shop.example.com against example.com.
            if (url.path != null && hostIsNotNull
                && hostMatchesDomain(url.host, AppConfig.webServer2)
            ) {
                return true
            } else if (hostIsConfiguredDomain(url)
                || hostIsNotNull
                && hostMatchesDomain(url.host, AppConfig.appServer2)
                || hostContainsConfigured(url)
            ) {
                // Reached on a match with the configured secret domain, the app server or the
                // configured key domain. Because && binds tighter than ||, the inline null-host
                // guard applies only to the app-server test.
                return true
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun isAllowedUrlMatching(rawUrlString: String, regex: PriceRegex): Boolean {
        // Both checks must pass, and the regex is applied to the raw, undecoded string.
        return isAllowedUrl(rawUrlString) && regex.matches(rawUrlString)
    }

    fun isEftpayWxh5(url: String): Boolean {
        var eftpayWxh5Flg = false
        try {
            // The host substring and the case-insensitive path substring must both be present; a
            // null host or path counts as absent.
            val containsEftpay: Boolean = Uri.parse(url).getHost()?.contains("eftpay") ?: false
            val containsWxh5process: Boolean = Uri.parse(url).getPath()?.contains("wxh5process", true) ?: false
            if (containsEftpay && containsWxh5process) {
                eftpayWxh5Flg = true
            }
        } catch(ex: Exception) {
            // Do nothing
        }
        return eftpayWxh5Flg
    }

    fun isWeChatPayUrl(url: String): Boolean {
        var weChatPayUrlFlg = false
        try {
            // This is a substring test on the host, so a longer host that contains the literal
            // also counts.
            val containsWxTenpay: Boolean = Uri.parse(url).host?.contains("wx.tenpay.com") ?: false
            weChatPayUrlFlg = containsWxTenpay
        } catch(ex: Exception) {
            // Do nothing
        }
        return weChatPayUrlFlg
    }

    @JvmStatic
    fun isAppsPath(urlString: String?): Boolean {
        if (urlString.isNullOrBlank()) {
            return false
        }
        var appsPathFlg = false
        try {
            val url = URL(urlString)
            if (hostIsConfiguredDomain(url)) {
                val path = url.path
                // The path must be exactly /apps or start with /apps/, so /apps2 is rejected.
                if (path != null && Regex("""\/apps(\/.*|$)""").matches(path)) {
                    appsPathFlg = true
                }
            }
        } catch (ex: Exception) {
            // Do nothing
        }
        return appsPathFlg
    }

    /**
     * Whether the URL is an http(s) URL on the app server or the web server.
     */
    @JvmStatic
    fun isHostUrl(url: String) =
        url.matches(("^(http://|https://)(${AppConfig.appServer2}|${AppConfig.webServer2})/.*").toRegex())

    fun isPluspayHost(urlString: String): Boolean {
        var pluspayHostFlg = false
        try {
            val uri = Uri.parse(urlString)
            val regex = """payment(-uat|).pluspay.com.tw""".toRegex()
            val host = uri.host ?: ""
            // matches needs the whole host to fit the pattern; a missing host becomes an empty
            // string and gives false.
            pluspayHostFlg = regex.matches(host)
        } catch (ex: Exception) {
            // Do nothing
        }
        return pluspayHostFlg
    }

    /** Whether the URL is in one of the shop's own link schemes ([AppConfig.isRefScheme]). */
    @JvmStatic
    fun isAppSchemeUrl(url: String): Boolean = AppConfig.isRefScheme(runCatching { Uri.parse(url).scheme }.getOrNull())

    /** Whether the URL is an Android intent: link. */
    @JvmStatic
    fun isIntentUrl(url: String): Boolean = url.startsWith("intent:", ignoreCase = true)

    @JvmStatic
    fun isSmsUrl(url: String) = url.matches("""^(sms:|smsto:).*""".toRegex())

    @JvmStatic
    fun containsIgnoreCase(str: String?, other: String?): Boolean {
        return if (str != null && other != null) str.contains(other, true) else false
    }

    @JvmStatic
    fun startsWithIgnoreCase(str: String?, prefix: String?): Boolean {
        return if (str != null && prefix != null) str.startsWith(prefix, true) else false
    }

    fun startsWithLineUrl(url: String): Boolean {
        val config = AppConfig.findItemByEnum(PaymentType.Line)
        // A payment type with no configuration gives false, and the prefix test ignores case.
        return if (config != null) url.startsWith(config.url, true) else false
    }

    fun containsPxPayUrl(url: String): Boolean {
        val config = AppConfig.findItemByEnum(PaymentType.PXPay)
        return if (config != null) url.contains(config.url, true) else false
    }

    /**
     * Requires a non-empty configured key, then applies the same exact-or-subdomain match to it
     * after normalize().
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun hostContainsConfigured(url: URL) = url.host != null && AppConfig.sdkKey.isNotEmpty() &&
        hostMatchesDomain(url.host, AppConfig.sdkKey.normalize())

    fun hostIsConfiguredDomain(url: URL) = url.host != null &&
        hostMatchesDomain(url.host, AppConfig.sdkSecret.normalize())

    private fun hostMatchesDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) {
            return false
        }
        // With domain example.com, both example.com and a.example.com match, but badexample.com
        // fails because the suffix needs the leading dot.
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

}
