package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Whether the shop's store information is shown: the welcome load's displayStoreListSetting, as StoreSettingPrefs keeps it. */
class ShopStoreSettingPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.store.setting.config", Context.MODE_PRIVATE)
    }

    var enableShopStoreInfo by PrefDelegate(prefs, "com.torlanix.shop.store.info.enable", false)
}
