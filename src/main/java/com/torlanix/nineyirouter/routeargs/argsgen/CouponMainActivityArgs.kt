package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the coupon centre (CouponMainActivity), under the keys RouteInfoStrings writes them
 * (LoginMainBundle: mainTab, subTab): the legacy tab name ("list", "myecoupon", "ecouponhistory")
 * and the coupon type name ("ecoupon", "giftecoupon", "freeshippingecoupon", "Coupon"), if any.
 */
data class CouponMainActivityArgs(
    val tabType: String?,
    val couponTypeValue: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("mainTab", tabType)
        putString("subTab", couponTypeValue)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityArgs = CouponMainActivityArgs(
            bundle.getString("mainTab"),
            bundle.getString("subTab"),
        )
    }
}
