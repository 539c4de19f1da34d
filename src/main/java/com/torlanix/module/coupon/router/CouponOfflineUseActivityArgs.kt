package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

/** Arguments of the coupon offline-use page: the coupon and, when the caller has it, what to show of it. */
data class CouponOfflineUseActivityArgs(
    val info: CouponOfflineUseActivityInfo,
    val displayData: CouponOfflineUseDisplayData?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBundle("info", info.toBundle())
        displayData?.let { putBundle("displayData", it.toBundle()) }
    }

    companion object {
        /** The args [toBundle] wrote (the route's extras). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs = CouponOfflineUseActivityArgs(
            CouponOfflineUseActivityInfo.fromBundle(bundle.getBundle("info") ?: Bundle()),
            bundle.getBundle("displayData")?.let { CouponOfflineUseDisplayData.fromBundle(it) },
        )
    }
}
