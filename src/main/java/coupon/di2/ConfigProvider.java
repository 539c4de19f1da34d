/*
 * Supplies the configured minimum app version as an Integer; the value is read from AppConfig on
 * each get.
 */
package coupon.di2;

import app.settings.AppConfig;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<Integer> {
  public final CouponModule module;

  public ConfigProvider(CouponModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return AppConfig.INSTANCE.getMinAppVersion();
  }
}
