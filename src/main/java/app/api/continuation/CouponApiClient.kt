package app.api.continuation

import com.torlanix.retrofit.apiservice.ECouponServiceKt

/** Suspend-style e-coupon calls on {eCouponServer2}. */
object CouponApiClient {
    lateinit var couponService: ECouponServiceKt
}
