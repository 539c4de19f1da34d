/*
 * Holds two boolean member flags, both false by default, in a private preferences file.
 * getInstance returns the stored instance, or re-checks it inside a lock on the companion before
 * it constructs and stores one from the given context.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate

class ShopContractPrefs(context: Context) {
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.shopcontract", Context.MODE_PRIVATE)
    }

    var locationMember by PrefDelegate(prefs, "com.torlanix.shareprefs.locationmember", false)
    var memberModule by PrefDelegate(prefs, "com.torlanix.shareprefs.membermodule", false)

    companion object {
        private var instance: ShopContractPrefs? = null

        fun getInstance(context: Context): ShopContractPrefs {
            return instance ?: synchronized(this) {
                instance ?: ShopContractPrefs(context).also { instance = it }
            }
        }
    }
}
