/*
 * Dagger factory that returns a new CouponRouter on each get; the component's DoubleCheck wrapper
 * makes it one shared navigator.
 */
package coupon.di2;

import app.coupon.repo.CouponNavigator;

import dagger.internal.Factory;

public final class CouponRouterFactory implements Factory<CouponNavigator> {
  public final CouponModule module;

  public CouponRouterFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public CouponNavigator get() {
    return new CouponRouter();
  }
}
