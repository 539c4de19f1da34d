package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** The shop's official web site link, as last received from the shop's settings. */
class OfficialShopUrlPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.officialshopurl.config", Context.MODE_PRIVATE)
    }

    var officialUrlAvailable by PrefDelegate(prefs, "com.torlanix.officialshopurl.available", false)
    var officialUrlEnabled by PrefDelegate(prefs, "com.torlanix.officialshopurl.enabled", false)
    var officialUrl by PrefDelegate(prefs, "com.torlanix.officialshopurl.url", "")
    var officialUrlTitle by PrefDelegate(prefs, "com.torlanix.officialshopurl.title", "")
}
