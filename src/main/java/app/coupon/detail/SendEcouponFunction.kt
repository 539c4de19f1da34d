package app.coupon.detail

/**
 * Kind 0, the coupon detail page's collect button: CouponUseClickListener2 (a member collects the
 * coupon, or picks its store first; a guest is asked to log in).
 */
typealias SendEcouponFunction = CouponUseClickListener2
