package couponuse

/** How a store coupon is checked when used (the coupon's verification type). */
typealias CouponUseType = couponverify.CouponVerifyType
