package app.cookie

import android.content.Context
import app.repo.PrefDelegate

/**
 * No singleton here: each instance opens the same file.
 */
class PromoCodePrefs(val context: Context) {

    private val prefs = lazy {
        context.getSharedPreferences("com.torlanix.module.shoppingcart.promocodeprefs", Context.MODE_PRIVATE)
    }

    var promoCode: String by PrefDelegate(prefs.value, "com.torlanix.module.shoppingcart.promocode", "")

    var promoCodePoolGroupId: String by PrefDelegate(prefs.value, "com.torlanix.module.shoppingcart.promocode.poolgroupid", "")

    /** The cart's message for the stored promo code (cleared with it by the coupon picker). */
    var promoCodeMessage: String by PrefDelegate(prefs.value, "com.torlanix.module.shoppingcart.promocode.message", "")
}
