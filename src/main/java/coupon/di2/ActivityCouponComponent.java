/*
 * Builds the activity-scoped part of the coupon graph on top of a shared CouponComponent. The
 * activity and the refresh listener are wrapped as constant providers. Each of the three view
 * providers is wrapped in DoubleCheck, so it is built lazily on first get and then reused for this
 * component's life. Repositories are not cached: couponMainRepo builds a fresh CouponMainRepo on
 * every call from the parent's cached providers.
 */
package coupon.di2;

import android.app.Activity;

import app.coupon.repo.ECouponStatusRepository;

import app.coupon.take.EcouponKeyinLayout;

import app.coupon.ui2.ActivityContextProvider;
import app.coupon.ui2.EcouponMessageProvider;

import app.errorhandling.DisposableBag;

import app.settings.CouponType2;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListView.OnCouponListRefreshedListener;
import com.torlanix.module.coupon.ui.list.CouponListViewProvider;

import coupon.exchange.ExchangeEntryView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActivityCouponComponent {
  public final CouponComponent component;

  public final Provider<Activity> getActivityProvider;

  public final Provider<EcouponKeyinLayout> ecouponKeyinLayoutProvider;

  public final Provider<ExchangeEntryView> exchangeEntryViewProvider;

  public final Provider<CouponListView> couponListViewProvider;

  /** The key-in view, exchange entry and list view under the names the coupon list reads them by. */
  public final Provider<EcouponKeyinLayout> couponInputView;

  public final Provider<ExchangeEntryView> pointListView;

  public final Provider<CouponListView> couponListView;

  public ActivityCouponComponent(CouponComponent component, Activity activityVal, Boolean isFromOrder,
      DisposableBag bag, OnCouponListRefreshedListener listener, CouponType2 couponType2Param) {
    this.component = component;
    // InstanceFactory hands back this same activity on every get, so all three view providers
    // share it.
    this.getActivityProvider = InstanceFactory.create(activityVal);
    this.ecouponKeyinLayoutProvider = DoubleCheck.provider(new EcouponMessageProvider(getActivityProvider, component.couponSystemProvider));
    this.exchangeEntryViewProvider = DoubleCheck.provider(new ActivityContextProvider(getActivityProvider));
    Provider<OnCouponListRefreshedListener> onCouponListRefreshedListenerProvider = InstanceFactory.create(listener);
    // The list view is built on first get from the activity, the parent's cached tracker and
    // service, and the refresh listener passed to the constructor.
    this.couponListViewProvider = DoubleCheck.provider(new CouponListViewProvider(getActivityProvider, component.getTrackerProvider, component.serviceProvider, onCouponListRefreshedListenerProvider));
    this.couponInputView = ecouponKeyinLayoutProvider;
    this.pointListView = exchangeEntryViewProvider;
    this.couponListView = couponListViewProvider;
  }

  /** A new coupon repo ([couponMainRepo]), as the coupon list names it. */
  public CouponMainRepo couponRepo() {
    return couponMainRepo();
  }

  public CouponMainRepo couponMainRepo() {
    // Each call creates a new repo and a new ECouponStatusRepository. The service, store,
    // default-locale string, minimum-version number and user preferences come from the parent's
    // DoubleCheck providers, so every repo built here shares those same instances.
    return new CouponMainRepo(component.serviceProvider.get(), component.couponStoreProvider.get(), new ECouponStatusRepository(component.String1Provider.get()), component.providerProvider2.get(), component.userPreferencesProvider.get());
  }
}
