package callbacks

/** A coupon ticket's button action: couponaction.CouponCallback. */
typealias CouponCallback = couponaction.CouponCallback
