/*
 * Maps a coupon type string to an entry ignoring case, e.g. "ecoupon" gives ECOUPON; null or
 * unmatched input returns null.
 */
package app.settings

import kotlin.jvm.JvmStatic

enum class CouponType2(val value: String) {
    All("All"),
    ECOUPON("ECoupon"),
    GIFT_COUPON("GiftECoupon"),
    SHIPPING_COUPON("FreeShippingECoupon");

    companion object {
        @JvmStatic fun from(value: String?): CouponType2? = CouponType2.values().firstOrNull {
            it.value.equals(value, ignoreCase = true)
        }
    }
}
