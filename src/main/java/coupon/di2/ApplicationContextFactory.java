/*
 * Dagger factory that picks what to supply by an integer kind. Kind 0 returns the application
 * context from the app container. Any other kind builds a view model from the CouponMainRepo
 * provider held in dependency.
 */
package coupon.di2;

import android.content.Context;

import app.container.AppContainer;

import melrevio.MelreVioListViewModel;

import com.torlanix.module.coupon.service.CouponMainRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory {
  public final int kind;
  public final Object dependency;

  public ApplicationContextFactory(Object dependency, int kind) {
    this.kind = kind;
    this.dependency = dependency;
  }

  // Kind 0 supplies the application context; any other kind builds the view model
  // from the repository provider passed as dependency.
  @Override
  public Object get() {
    int kind = this.kind;
    Object dependency = this.dependency;
    switch (kind) {
      case 0: {
        Context context = AppContainer.getInstance().appComponent.getContext();
        // A missing context fails at once with Dagger's non-nullable provides message, instead of
        // handing null to the coupon store or the preferences holder.
        if (context == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
      }
      default:
        // Each call builds a new view model. Dependency must be a Provider that yields a
        // CouponMainRepo, or the casts throw ClassCastException.
        return new MelreVioListViewModel((CouponMainRepo) ((Provider) dependency).get());
    }
  }
}
