/*
 * Supplies the configured default locale string, which the e-coupon status repository is built
 * with; a null locale throws NullPointerException instead of being passed on.
 */
package coupon.di2;

import app.settings.AppConfig;

import dagger.internal.Factory;

public final class StringProvider implements Factory<String> {
  public final CouponModule module;

  public StringProvider(CouponModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String defaultLanguage = AppConfig.INSTANCE.getDefaultLocale();
    if (defaultLanguage == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return defaultLanguage;
  }
}
