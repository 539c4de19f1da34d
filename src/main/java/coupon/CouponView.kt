package coupon

/** The coupon product page's coupon row, as the cart's click listener names it. */
typealias CouponView = viewholder.CouponView
