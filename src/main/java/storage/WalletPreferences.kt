package storage

import android.content.Context
import app.walletcore.ServerType

/**
 * The wallet SDK's saved settings ("garravio.spfs", as loadWalletConfig reads them): each module's
 * values (the keys listed under the module's name), the server type and the locale.
 */
class WalletPreferences(context: Context) {
    private val preference = context.applicationContext.getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)

    /** The values saved for [module] (e.g. "wallet": its publishable key "pubableKey"); listed keys with no value are left out. */
    fun getModuleValues(module: String): Map<String, String> {
        val values = LinkedHashMap<String, String>()
        preference.getStringSet(module, null)?.forEach { key ->
            preference.getString(key, null)?.let { values[key] = it }
        }
        return values
    }

    fun getServerType(): ServerType = ServerType.fromValue(preference.getString("garravio.servertype", ""))

    fun getLocale(): String? = preference.getString("garravio.locale", null)
}
