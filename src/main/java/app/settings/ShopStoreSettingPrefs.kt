package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Whether the shop's store information is shown. */
class ShopStoreSettingPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.shopstore.config", Context.MODE_PRIVATE)
    }

    var enableShopStoreInfo by PrefDelegate(prefs, "com.torlanix.shopstore.enableinfo", false)
}
