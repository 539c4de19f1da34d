/*
 * Empty CouponNavigator implementation, supplied by CouponRouterFactory.
 */
package coupon.di2;

import app.coupon.repo.CouponNavigator;

public final class CouponRouter implements CouponNavigator {
}
