/*
 * Supplies a new MessageManager on each get; the component caches it with DoubleCheck and passes
 * it to the key-in view providers.
 */
package coupon.di2;

import app.coupon.repo.MessageManager;

import dagger.internal.Factory;

public final class CouponSystemFactory implements Factory<MessageManager> {
  public final CouponModule module;

  public CouponSystemFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public MessageManager get() {
    return new MessageManager();
  }
}
