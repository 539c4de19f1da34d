package coupondata

import android.content.Context
import app.cookie.PromoCodePrefs
import app.modules.AnalyticsHolder
import app.settings.AppConfig

/**
 * What the cart's coupon picker asks the coupon list for (coupon.selector.CouponRepository.fetchCoupons):
 * the shop, the member's cart (its id as the last cart load stored it), the promo code the cart holds
 * with its pool group, and the language; read once, when the request is made.
 */
class CouponSelectorRequest(context: Context) {
    val shopId: Int = AppConfig.getShopId()
    val shoppingCartId: String = AnalyticsHolder.shoppingCartManager().getCartId()
    val promoCode: String
    val promoCodePoolGroupId: String
    val lang: String = AppConfig.getDefaultLocale()

    init {
        val prefs = PromoCodePrefs(context)
        promoCode = prefs.promoCode
        promoCodePoolGroupId = prefs.promoCodePoolGroupId
    }
}
