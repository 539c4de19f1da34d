package coupondetail

/**
 * The coupon detail page under the name RetryClickListener's kind 2 casts to (it opens the shopping
 * cart from the page, as ActionClickListener kind 0 does on CouponDetailView2): one view, two names.
 */
typealias CouponDetailView = app.coupon.detail.CouponDetailView2
