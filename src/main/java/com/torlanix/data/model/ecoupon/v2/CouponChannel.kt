package com.torlanix.data.model.ecoupon.v2

/**
 * The coupon-list channel filter; value is the server's channel name.
 */
enum class CouponChannel(val value: String?) {
    All("All"),
}
