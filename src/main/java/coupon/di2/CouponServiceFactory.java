/*
 * Supplies a new UserPreferences on each get; the component wraps it in DoubleCheck, so the
 * repositories share one instance.
 */
package coupon.di2;

import app.resource.UserPreferences;

import dagger.internal.Factory;

public final class CouponServiceFactory implements Factory<UserPreferences> {
  public final CouponModule module;

  public CouponServiceFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public UserPreferences get() {
    return new UserPreferences();
  }
}
