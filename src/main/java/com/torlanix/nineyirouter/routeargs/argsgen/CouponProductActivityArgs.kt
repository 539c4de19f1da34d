package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of a coupon's product list (CouponProductActivity): the coupon, where it was opened from, and its slave id. */
data class CouponProductActivityArgs(
    val couponId: Long,
    val from: String,
    val slaveId: Long,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("couponId", couponId)
        putString("from", from)
        putLong("slaveId", slaveId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponProductActivityArgs = CouponProductActivityArgs(
            bundle.getLong("couponId"),
            bundle.getString("from") ?: "",
            bundle.getLong("slaveId"),
        )
    }
}
