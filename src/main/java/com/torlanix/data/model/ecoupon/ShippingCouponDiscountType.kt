package com.torlanix.data.model.ecoupon

/** How a free-shipping coupon takes off the shipping fee: all of it, a fixed amount, or a percent (capped by its max discount). */
enum class ShippingCouponDiscountType {
    FreeShipping,
    FreeShippingByPrice,
    FreeShippingByPercent;

    companion object {
        /** The type of that name; null for an unknown one. */
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
