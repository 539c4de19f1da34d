/*
 * Supplies a new CouponTracker on each get; the component caches it, and the coupon list and
 * my-coupon views receive it.
 */
package coupon.di2;

import app.coupon.repo.CouponAnalytics;

import dagger.internal.Factory;

public final class CouponTrackerFactory implements Factory<CouponAnalytics> {
  public final CouponModule module;

  public CouponTrackerFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public CouponAnalytics get() {
    return new CouponTracker();
  }
}
