package app.coupon.detail

/**
 * The coupon detail page's store-use button (CouponDetailView2) under the name the page gives it:
 * CouponUseClickListener, which asks a coupon verified in the app to be confirmed before its offline use.
 */
typealias OfflineUseClickListener = CouponUseClickListener
