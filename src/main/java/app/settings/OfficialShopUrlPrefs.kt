package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/**
 * The shop's official web site link, as last received from the shop's settings. Kept in the file
 * and under the keys OfficialUrlStore reads (AppConfig.officialUrl, mobileDomain, ...).
 */
class OfficialShopUrlPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.officialUrl", Context.MODE_PRIVATE)
    }

    var officialUrlAvailable by PrefDelegate(prefs, "com.torlanix.official_url_available", false)
    var forcedOfficialDomain by PrefDelegate(prefs, "com.torlanix.is_forced_official_domain", false)
    var mobileDomain by PrefDelegate(prefs, "com.torlanix.mobile_domain", "")
    var officialUrlEnabled by PrefDelegate(prefs, "com.torlanix.officialshopurl.enabled", false)
    var officialUrl by PrefDelegate(prefs, "com.torlanix.official_url", "")
    var officialUrlTitle by PrefDelegate(prefs, "com.torlanix.officialshopurl.title", "")
}
