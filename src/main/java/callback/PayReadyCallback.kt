package callback

/** The pay-ready host's callbacks ([CouponListCallback]: close, retry, back to the cart, a link to follow) under the name the pay page uses. */
typealias PayReadyCallback = CouponListCallback
