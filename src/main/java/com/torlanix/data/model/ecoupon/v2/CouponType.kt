package com.torlanix.data.model.ecoupon.v2

/**
 * A coupon's kind (and coupon-list tab); value is the server's type name.
 */
enum class CouponType(val value: String) {
    All("All"),
    Discount("ECoupon"),
    Gift("GiftECoupon"),
    Shipping("FreeShippingECoupon"),
    ECouponCustom("ECouponCustom"),
    Store("Store"),
    Shop("Shop"),
    Normal("Normal"),
    PriceDiscount("PriceDiscount"),
    Custom("Custom"),
    DirectCoupon("DirectCoupon"),
    Ec("Ec"),
    Event("Event"),
    Classification("Classification"),
    DIRECT_GIFT_COUPON_LIST("DirectGiftCouponList"),
    ECOUPON_CUSTOM("ECouponCustomList");

    companion object {
        /** Matches the value, ignoring case; a null or unknown value gives null. */
        @JvmStatic
        fun from(value: String?): CouponType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
