package vallelor

/**
 * The e-coupon as the coupon product page names it (its rows and its view's callbacks): the same
 * e-coupon the coupon detail page reads, [Coupon2].
 */
typealias Coupon = Coupon2
