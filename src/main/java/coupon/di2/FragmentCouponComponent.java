/*
 * Fragment-scoped counterpart of the activity component. It wraps the fragment as a constant
 * provider and builds cached providers for the key-in layout and the my-coupon view, using the
 * parent's message manager and tracker. createService returns a new CouponMainRepo on each call,
 * built from the parent's shared providers.
 */
package coupon.di2;

import androidx.fragment.app.Fragment;

import app.coupon.repo.ECouponStatusRepository;

import app.coupon.take.EcouponKeyinLayout;

import app.coupon2.CouponViewProvider;
import app.coupon2.MsgManagerProvider;
import app.coupon2.MyCouponView;

import app.errorhandling.DisposableBag;

import app.settings.CouponType2;

import com.torlanix.module.coupon.service.CouponMainRepo;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FragmentCouponComponent {
  public final CouponComponent component;

  public final Provider<Fragment> getFragmentProvider;

  public final Provider<EcouponKeyinLayout> ecouponKeyinLayoutProvider;

  public final Provider<MyCouponView> couponLayoutViewProvider;

  public FragmentCouponComponent(CouponComponent component, Fragment fragmentVal, Boolean isFromOrder,
      DisposableBag bag, CompositeDisposable disposables, CouponType2 couponType2Param) {
    this.component = component;
    this.getFragmentProvider = InstanceFactory.create(fragmentVal);
    // The method references read the parent's cached provider only when they are invoked, not when
    // this component is constructed.
    this.ecouponKeyinLayoutProvider = DoubleCheck.provider(new MsgManagerProvider(getFragmentProvider, component.couponSystemProvider::get));
    this.couponLayoutViewProvider = DoubleCheck.provider(new CouponViewProvider(getFragmentProvider, component.getTrackerProvider::get));
  }

  public CouponMainRepo createService() {
    return new CouponMainRepo(component.serviceProvider.get(), component.couponStoreProvider.get(), new ECouponStatusRepository(component.String1Provider.get()), component.providerProvider2.get(), component.userPreferencesProvider.get());
  }
}
