/*
 * Enum of the two coupon kinds, Coupon and ECoupon.
 */
package app.zenmetix;

public enum CouponType2 {
    Coupon,
    ECoupon
}
