package app.coupon.detail;

/**
 * The coupon detail page's module, as its view and presenter factories take it: it holds nothing;
 * the factories only check that it is there.
 */
public final class CouponDetailModule {
}
