package web.callbacks

import android.net.Uri
import android.os.Bundle
import app.settings.AppConfig
import app.sync.FlagReader
import com.torlanix.data.model.NotifyMessage
import java.net.URL
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

object UrlUtils {
    // When the url carries a "?404;" marker, the parameter goes into the part after the last marker.
    @JvmStatic
    fun addQueryParameter(url: String, key: String, value: String): String {
        // For "a?404;b?x=1" the parameter is added only to "b?x=1"; the head before the first
        // marker is kept as is.
        val sp404fix = url.split("?404;")
        // When nothing follows the last marker, the whole url is handled as one plain url.
        if (sp404fix.size > 1 && sp404fix[sp404fix.lastIndex].isNotEmpty()) {
            return "${sp404fix.dropLast(1).joinToString("?404;")}?404;${addQueryParamIfMissing(sp404fix[sp404fix.lastIndex], key, value)}"
        } else return addQueryParamIfMissing(url, key, value)
    }

    private fun addQueryParamIfMissing(url: String, key: String, value: String): String {
        val uri = Uri.parse(url)
        for (param in uri.getQueryParameterNames()) {
            // An existing key is never overwritten or duplicated; the url comes back unchanged.
            if (param == key) return url
        }
        return uri.buildUpon().appendQueryParameter(key, value)
            .build().toString()
    }

    @JvmStatic
    fun isHttpsUrl(url: String): Boolean = Uri.parse(url).getScheme().equals("https", true)

    @JvmStatic
    fun isInternalHost(url: String): Boolean {
        val newUrl = url.lowercase()
        val appServer2 = AppConfig.appServer2.lowercase()
        val sdkSecret = AppConfig.sdkSecret.lowercase()
        val host = Uri.parse(newUrl).host ?: ""
        // A host matches when it equals either configured server or is a subdomain of it.
        return hostMatches(host, appServer2) or hostMatches(host, sdkSecret)
    }

    private fun hostMatches(host: String, server: String): Boolean {
        // An empty host or server never matches, so an empty config value cannot match every host.
        if (host.isEmpty() || server.isEmpty()) return false
        // The leading dot keeps "evilapp.com" from matching "app.com", while "m.app.com" still
        // matches.
        return host.equals(server, true) || host.endsWith(".$server", true)
    }

    @JvmStatic
    fun isLoginUrl(urlString: String): Boolean {
        // The flag disables login detection entirely.
        if (!FlagReader.isFlagEnabled) return false
        try {
            val loginUrl = URL(urlString)
            return Pattern.compile(".*(?i)login.*").matcher(urlString).matches() &&
                    (hostMatches(loginUrl.host ?: "", AppConfig.appServer2) ||
                            hostMatches(loginUrl.host ?: "", AppConfig.sdkSecret))
        } catch (e: Exception) {
            // Malformed urls make URL() throw and count as not being a login url.
            return false
        }
    }

    @JvmStatic
    fun shouldOpenExternally(url: String): Boolean =
        if (AppConfig.getRemoteConfig().nonHttpsExternalBrowserEnabled && !isHttpsUrl(url)) {
            (Uri.parse(url).host?.let {
                // When the url has a host, it must equal one of the configured servers exactly,
                // ignoring case.
                AppConfig.sdkSecret.equals(it, true) ||
                        AppConfig.appServer2.equals(it, true) ||
                        AppConfig.webServer2.equals(it, true)
            } ?: run {
                // Without a parsed host, the raw url is compared by prefix instead; a url with no
                // scheme is opened externally either way.
                url.startsWith(AppConfig.sdkSecret, true) ||
                        url.startsWith(AppConfig.appServer2, true) ||
                        url.startsWith(AppConfig.webServer2, true)
            }) or (Uri.parse(url).scheme == null)
        } else false

    /** Whether [url] is a web link (http or https). */
    @JvmStatic
    fun isWebUrl(url: String): Boolean = Uri.parse(url).scheme.let { it.equals("http", true) || it.equals("https", true) }

    /**
     * The notify message a push carries in its data (the push service copies each data value into
     * [data] as a string). The tree gives no description of the push payload: its keys are taken to
     * be the message's own field names, with the title under "t" and the text under "message" as the
     * service reads them, and the tracking data (Cbd) as a JSON object of strings.
     */
    @JvmStatic
    fun parseNotifyMessage(data: Bundle): NotifyMessage = NotifyMessage().apply {
        Title = data.getString("t")
        Content = data.getString("message")
        Type = data.getString("Type")
        TargetType = data.getString("TargetType")
        TargetTypeCode = data.getString("TargetTypeCode")
        CustomField1 = data.getString("CustomField1")
        TraceFR = data.getString("TraceFR")
        Cbd = data.getString("Cbd")?.let { json ->
            try {
                val obj = JSONObject(json)
                obj.keys().asSequence().associateWithTo(HashMap()) { obj.optString(it) }
            } catch (e: JSONException) {
                null
            }
        }
    }
}
