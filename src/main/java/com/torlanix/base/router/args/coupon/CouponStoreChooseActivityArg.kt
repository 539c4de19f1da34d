/*
 * Moves the store picker's coupon id and coupon type through a Bundle; toBundle and fromBundle
 * share the key names, and the type travels as its enum name.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponType

/** Arguments of the store picker (CouponStoreChooseActivity): the coupon to use and its type. */
data class CouponStoreChooseActivityArg(
    val couponId: Long,
    val couponType: CouponType,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("couponId", couponId)
        // fromBundle rebuilds the type with CouponType.valueOf, so a missing or unknown name
        // throws.
        putString("couponType", couponType.name)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponStoreChooseActivityArg = CouponStoreChooseActivityArg(
            bundle.getLong("couponId"),
            CouponType.valueOf(requireNotNull(bundle.getString("couponType")) { "couponType is required" }),
        )
    }
}
