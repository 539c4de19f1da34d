package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

/** Which coupon the offline-use page shows and how the store checks it; isHistory: opened from the used-coupon history. */
data class CouponOfflineUseActivityInfo(
    val couponId: Long,
    val couponCode: Long,
    val couponType: CouponType,
    val storeId: Long?,
    val verificationType: CouponVerificationType,
    val isHistory: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("couponId", couponId)
        putLong("couponCode", couponCode)
        putString("couponType", couponType.name)
        storeId?.let { putLong("storeId", it) }
        putString("verificationType", verificationType.name)
        putBoolean("isHistory", isHistory)
    }
}
