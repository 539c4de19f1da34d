package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** Whether product SKUs are shown. */
class SkuPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.sku.config", Context.MODE_PRIVATE)
    }

    var enabled by PrefDelegate(prefs, "com.torlanix.sku.enabled", false)

    /** The name the welcome load writes the flag under. */
    var skuEnabled: Boolean
        get() = enabled
        set(value) { enabled = value }
}
