package app.cart.promotion

/** Whether an e-coupon of the member can be used for the cart ([CartPromotionBuilder]'s new-coupon check). */
enum class CmsCartQtyResult {
    PromoCodeFirst,
    NotMeetRange,
    NotAchieveMinPrice,
    Usable,
}

/** Whether a gift coupon of the member can be used for the cart. */
enum class CartQtyResult {
    NoStock,
    NotAchieveMinPrice,
    Usable,
}

/** Whether a shipping coupon of the member can be used for the cart. */
enum class ShipCouponQtyResult {
    NotMatchShippingProfile,
    NotMeetRange,
    NotAchieveMinPrice,
    NotAchieveMinPiece,
    Usable,
}
