package com.torlanix.data.model.ecoupon.v2

/** How an offline coupon is checked at a store: confirmed in the app, or a code the store's POS scans. */
enum class CouponVerificationType {
    App,
    POSScan,
    ;

    companion object {
        /** The type of a server name (its constant's name, ignoring case); App (checked in the app) for an unknown one. */
        @JvmStatic
        fun from(name: String?): CouponVerificationType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: App
    }
}
