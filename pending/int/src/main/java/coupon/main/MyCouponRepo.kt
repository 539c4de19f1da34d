package coupon.main

import android.content.Context
import app.coupon5.CouponContextHolder

/**
 * The coupon centre's "my coupons" tab data. The tree has no call for the member's collected
 * coupon list yet (ECoupon fetchMemberCoupons: absent), so it holds only the tab's context.
 */
class MyCouponRepo(context: Context) {
    val tracker = CouponContextHolder(context)
}
