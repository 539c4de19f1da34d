package com.torlanix.data.model.ecoupon.v2

/** How an offline coupon is checked at a store: confirmed in the app, or a code the store's POS scans. */
enum class CouponVerificationType {
    App,
    POSScan,
}
