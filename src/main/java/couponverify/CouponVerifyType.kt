package couponverify

import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

/** How a coupon is checked at a store: in the app (the shopper's own confirm) or by the store's POS scanning a code. */
enum class CouponVerifyType {
    App,
    POSScan;

    /** The same way of checking, as the offline-use page takes it. */
    fun toCouponVerificationType(): CouponVerificationType = CouponVerificationType.valueOf(name)
}
