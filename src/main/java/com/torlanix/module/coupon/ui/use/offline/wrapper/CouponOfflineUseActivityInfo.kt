/*
 * Carries the offline-use page's coupon identity and verification settings between screens as a
 * Bundle, with fromBundle reading back what toBundle writes.
 */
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
        // Enums travel by their names.
        putString("couponType", couponType.name)
        // Written only when present, so fromBundle's containsKey check turns a missing key back
        // into null.
        storeId?.let { putLong("storeId", it) }
        putString("verificationType", verificationType.name)
        putBoolean("isHistory", isHistory)
    }

    /**
     * Missing longs read as 0 and isHistory as false; a missing couponType becomes All, while an
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    companion object {
        /** The info [toBundle] wrote. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityInfo = CouponOfflineUseActivityInfo(
            bundle.getLong("couponId"),
            bundle.getLong("couponCode"),
            CouponType.valueOf(bundle.getString("couponType") ?: CouponType.All.name),
            if (bundle.containsKey("storeId")) bundle.getLong("storeId") else null,
            CouponVerificationType.from(bundle.getString("verificationType")),
            bundle.getBoolean("isHistory"),
        )
    }
}
