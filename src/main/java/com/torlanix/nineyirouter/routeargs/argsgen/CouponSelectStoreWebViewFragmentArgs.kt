package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the store-picker web page (CouponSelectStoreWebViewFragment): the coupon as JSON
 * and an optional extra URL (the page to open).
 */
data class CouponSelectStoreWebViewFragmentArgs(
    val couponJsonStr: String,
    val extraUrl: String?,
) {
    /** The coupon JSON, under the name the fragment reads. */
    val couponJson: String get() = couponJsonStr

    /** The page to open, under the name the fragment reads. */
    val url: String? get() = extraUrl

    fun toBundle(): Bundle = Bundle().apply {
        putString("couponJsonStr", couponJsonStr)
        putString("extraUrl", extraUrl)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponSelectStoreWebViewFragmentArgs = CouponSelectStoreWebViewFragmentArgs(
            requireNotNull(bundle.getString("couponJsonStr")) { "couponJsonStr is required" },
            bundle.getString("extraUrl"),
        )
    }
}
