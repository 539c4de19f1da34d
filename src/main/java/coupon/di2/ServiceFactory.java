/*
 * Supplies the AppMigrationPrefs singleton and throws NullPointerException if getInstance returns
 * null, so the coupon service never receives a missing prefs object.
 */
package coupon.di2;

import app.resource.AppMigrationPrefs;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<AppMigrationPrefs> {
  public final CouponModule module;

  public ServiceFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public AppMigrationPrefs get() {
    AppMigrationPrefs prefs = AppMigrationPrefs.getInstance();
    if (prefs == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return prefs;
  }
}
