package coupondetail

/** The coupon product page's category row, as the shared click listener names it. */
typealias CouponDetailHolder = viewholder.CategoryView
