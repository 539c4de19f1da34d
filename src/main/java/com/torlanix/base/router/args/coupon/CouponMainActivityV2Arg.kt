package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.route.CouponMainTab

/**
 * Arguments of the coupon centre (CouponMainActivityV2): the main tab to open, the coupon type
 * (sub-tab) to select, and an optional custom-coupon id to filter by.
 */
data class CouponMainActivityV2Arg(
    val tab: CouponMainTab,
    val couponType: CouponType?,
    val eCouponCustomId: Long? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("tab", tab.name)
        putString("couponType", couponType?.name)
        eCouponCustomId?.let { putLong("eCouponCustomId", it) }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityV2Arg = CouponMainActivityV2Arg(
            bundle.getString("tab")?.let { CouponMainTab.valueOf(it) } ?: CouponMainTab.CouponList,
            bundle.getString("couponType")?.let { CouponType.valueOf(it) },
            if (bundle.containsKey("eCouponCustomId")) bundle.getLong("eCouponCustomId") else null,
        )
    }
}
