package com.torlanix.module.coupon.service

import android.content.Context
import app.coupon4.ECouponStore
import app.resource.AppMigrationPrefs
import app.resources.R
import vallelor.Coupon2

/**
 * The coupon module's service, built by the module's component from the app's migration prefs and
 * the coupon store (app.coupon.repo.CouponServiceFactory).
 */
class CouponService(
    val prefs: AppMigrationPrefs,
    val couponStore: ECouponStore,
) {
    /** Where a coupon is used: both ways, at a store only, online only (also how a points exchange is to be used). */
    enum class UseChannel { All, Offline, Online }

    companion object {
        @JvmStatic
        fun canUseOnline(context: Context, coupon: Coupon2): Boolean = coupon.onlineUsable

        @JvmStatic
        fun canUseOffline(context: Context, coupon: Coupon2): Boolean = coupon.offlineUsable

        /** Where the coupon can be used: online and at stores, online only, or at stores only. */
        @JvmStatic
        fun getCouponUseRangeWording(context: Context, coupon: Coupon2): String = context.getString(
            when {
                coupon.onlineUsable && coupon.offlineUsable -> R.string.coupon_tag_offline_and_online
                coupon.onlineUsable -> R.string.coupon_tag_online
                else -> R.string.coupon_tag_offline
            }
        )
    }
}
