package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of the store (O2O) coupon detail (ShopCouponDetailActivity): the coupon and whether it is taken at once. */
data class ShopCouponDetailActivityArgs(
    val couponId: Long,
    val isTakeDirect: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("couponId", couponId)
        putBoolean("isTakeDirect", isTakeDirect)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopCouponDetailActivityArgs = ShopCouponDetailActivityArgs(
            bundle.getLong("couponId"),
            bundle.getBoolean("isTakeDirect"),
        )
    }
}
