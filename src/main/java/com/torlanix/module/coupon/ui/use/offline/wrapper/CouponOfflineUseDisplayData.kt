package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.content.Context
import android.os.Bundle
import com.torlanix.module.coupon.service.CouponService
import vallelor.Coupon2
import com.torlanix.data.model.php.PhpCouponItem

/** What the offline-use page shows of a coupon it was handed: its title, where it can be used, and its code. */
data class CouponOfflineUseDisplayData(
    val title: String,
    val useRange: String,
    val code: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("useRange", useRange)
        putString("code", code)
    }

    companion object {
        /** The data [toBundle] wrote. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponOfflineUseDisplayData = CouponOfflineUseDisplayData(
            bundle.getString("title").orEmpty(),
            bundle.getString("useRange").orEmpty(),
            bundle.getString("code"),
        )

        /** From a store (O2O) coupon: its title, the stores it is used at, and the member's copy's id as the code. */
        @JvmStatic
        fun fromShopCoupon(context: Context, item: PhpCouponItem): CouponOfflineUseDisplayData =
            CouponOfflineUseDisplayData(
                item.content?.title.orEmpty(),
                item.coupon?.store.orEmpty(),
                item.coupon?.user_coupon_id?.toString(),
            )

        /** From the coupon the detail page shows; null without one. */
        @JvmStatic
        fun fromCoupon(coupon: Coupon2?, context: Context): CouponOfflineUseDisplayData? = coupon?.let {
            CouponOfflineUseDisplayData(
                (if (it.isECouponCustom()) it.customTitle else it.name).orEmpty(),
                CouponService.getCouponUseRangeWording(context, it),
                it.exchangeCode,
            )
        }
    }
}
