/*
 * Builds the e-coupon store by attaching default preferences derived from the injected context.
 * Every get returns a new store; the DoubleCheck wrapper in CouponComponent makes it a single
 * shared one.
 */
package coupon.di2;

import android.content.Context;

import app.cookie.DefaultPrefs;

import app.coupon4.ECouponStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponContextFactory implements Factory<ECouponStore> {
  public final CouponModule module;

  public final Provider<Context> contextProvider;

  public CouponContextFactory(CouponModule module, ApplicationContextFactory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ECouponStore get() {
    Context context = contextProvider.get();
    ECouponStore store = new ECouponStore();
    store.preferences = DefaultPrefs.from(context);
    return store;
  }
}
