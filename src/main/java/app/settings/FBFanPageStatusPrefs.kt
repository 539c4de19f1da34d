package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Whether the shop's Facebook fan page is shown (kept from the shop's settings). */
class FBFanPageStatusPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.fbfanpage.config", Context.MODE_PRIVATE)
    }

    var fanPageEnabled by PrefDelegate(prefs, "com.torlanix.fbfanpage.enabled", false)
}
