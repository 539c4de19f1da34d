package coupontype

/**
 * A gift coupon row's kind in the cart's coupon picker: a point-exchange gift coupon opens its
 * detail page as such (RalreNiaHandler.openGiftCoupon), any other as a plain gift coupon.
 * Wire codes unknown: constant names.
 */
enum class GiftCouponType {
    GIFT,
    POINT_EXCHANGE,
    /** A gift coupon taken with a code. */
    CODE;

    /** The kind's type name as the coupon product page compares it (lower case). */
    fun getTypeDef(): String = name.lowercase()
}
