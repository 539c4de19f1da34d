/*
 * Stores the referrer shop name and code as strings, empty until set, in their own preferences
 * file. getInstance builds one shared instance from the application context and reuses it on later
 * calls.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class ReferrerPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.referrer.config", Context.MODE_PRIVATE)
    }

    var referrerShopName by PrefDelegate(prefs, "com.torlanix.shop.referrershopname", "")
    var referrerCode by PrefDelegate(prefs, "com.torlanix.shop.referrercode", "")

    companion object {
        var instance: ReferrerPrefs? = null

        fun getInstance(context: Context): ReferrerPrefs =
            instance ?: ReferrerPrefs(context.applicationContext).also { instance = it }
    }
}
