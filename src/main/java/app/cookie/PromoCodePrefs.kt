package app.cookie

import android.content.Context
import app.repo.PrefDelegate

/**
 * No singleton here: each instance opens the same file. Both properties are read-only, so writes
 * to these keys happen elsewhere.
 */
class PromoCodePrefs(val context: Context) {

    private val prefs = lazy {
        context.getSharedPreferences("com.torlanix.module.shoppingcart.promocodeprefs", Context.MODE_PRIVATE)
    }

    val promoCode: String by PrefDelegate(prefs.value, "com.torlanix.module.shoppingcart.promocode", "")

    val promoCodePoolGroupId: String by PrefDelegate(prefs.value, "com.torlanix.module.shoppingcart.promocode.poolgroupid", "")
}
