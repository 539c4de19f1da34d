/*
 * Keeps one boolean, whether shop store info is enabled (true until written false), in its own
 * preferences file. getInstance builds a single instance from the application context and reuses
 * it afterwards.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class StoreSettingPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.store.setting.config", Context.MODE_PRIVATE)
    }

    var enableShopStoreInfo by PrefDelegate(prefs, "com.torlanix.shop.store.info.enable", true)

    companion object {
        var instance: StoreSettingPrefs? = null

        fun getInstance(context: Context): StoreSettingPrefs =
            instance ?: StoreSettingPrefs(context.applicationContext).also { instance = it }
    }
}
