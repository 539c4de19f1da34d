package verification

/** How a store coupon is checked at the shop (in the app, or by the shop's POS scan): the coupon verification type. */
typealias ShopVerificationType = com.torlanix.data.model.ecoupon.v2.CouponVerificationType
