package com.torlanix.data.model.ecoupon.v2

/**
 * How the member got a coupon. The tree names one kind only (a coupon exchanged for points, whose
 * detail page opens as a point-exchange gift); other server names read as null.
 */
enum class CouponActType {
    PointExchange,
    ;

    companion object {
        /** The kind of a server name (its constant's name, ignoring case), or null. */
        @JvmStatic
        fun from(name: String?): CouponActType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
