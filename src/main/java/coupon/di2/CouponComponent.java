/*
 * Root of the coupon object graph, built once from a CouponModule. The constructor wires the
 * factories in dependency order: migration prefs and the application-context factory first, then
 * the coupon store, which needs the context, then the coupon service, which needs the prefs and
 * the store. The locale, version, preferences, tracker, message manager, preferences holder and
 * navigator follow. All but the context factory are wrapped in DoubleCheck, so each yields one
 * cached instance. Activity and fragment components read these providers to build views and
 * repositories.
 */
package coupon.di2;

import app.coupon.repo.CouponAnalytics;
import app.coupon.repo.CouponNavigator;
import app.coupon.repo.CouponServiceFactory;
import app.coupon.repo.MessageManager;
import app.coupon.repo.PreferencesHolderProvider;
import app.coupon.repo.SharedPreferencesHolder;

import app.coupon4.ECouponStore;

import app.resource.AppMigrationPrefs;
import app.resource.UserPreferences;

import com.torlanix.module.coupon.service.CouponService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CouponComponent implements CouponComponentApi {
  public final CouponComponent self;

  public final CouponModule module;

  public final Provider<AppMigrationPrefs> providerProvider;

  public final ApplicationContextFactory contextProvider;

  public final Provider<ECouponStore> couponStoreProvider;

  public final Provider<CouponService> serviceProvider;

  public final Provider<String> String1Provider;

  public final Provider<Integer> providerProvider2;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<CouponAnalytics> getTrackerProvider;

  public final Provider<MessageManager> couponSystemProvider;

  public final Provider<SharedPreferencesHolder> sharedPreferencesHolderProvider;

  public final Provider<CouponNavigator> couponNavigatorProvider;

  /** The coupon service, preferences holder and coupon store under the names the coupon list reads them by. */
  public final Provider<CouponService> couponService;

  public final Provider<SharedPreferencesHolder> prefsHolder;

  public final Provider<ECouponStore> couponStore;

  /** The component and its providers under the names the points-exchange list reads them by. */
  public final CouponComponent component;

  public final Provider<CouponService> couponServiceProvider;

  public final Provider<ECouponStore> eCouponStoreProvider;

  public final Provider<String> repositoryProvider;

  public final Provider<Integer> limitProvider;

  public final Provider<UserPreferences> userProvider;

  /** This component, as the my-coupons page reads it (the parent of its fragment-scoped graph). */
  public final CouponComponent parentComponent;

  /** The coupon preferences, as the my-coupons page's code entry reads them. */
  public final Provider<SharedPreferencesHolder> prefsProvider;

  public CouponComponent(CouponModule couponModuleParam) {
    this.self = this;
    this.module = couponModuleParam;
    this.providerProvider = DoubleCheck.provider(new ServiceFactory(couponModuleParam));
    // Left unwrapped, so each get asks the app container again; the store and the preferences
    // holder both use it.
    this.contextProvider = new ApplicationContextFactory(couponModuleParam, 0);
    this.couponStoreProvider = DoubleCheck.provider(new CouponContextFactory(couponModuleParam, contextProvider));
    // Order matters: this factory captures the prefs and store providers, so they must be assigned
    // above, or it would receive null.
    this.serviceProvider = DoubleCheck.provider(new CouponServiceFactory(providerProvider, couponStoreProvider));
    this.String1Provider = DoubleCheck.provider(new StringProvider(couponModuleParam));
    this.providerProvider2 = DoubleCheck.provider(new ConfigProvider(couponModuleParam));
    // This is the di2 CouponServiceFactory, not the repo class imported above, and it supplies
    // UserPreferences.
    this.userPreferencesProvider = DoubleCheck.provider(new coupon.di2.CouponServiceFactory(couponModuleParam));
    this.getTrackerProvider = DoubleCheck.provider(new CouponTrackerFactory(couponModuleParam));
    this.couponSystemProvider = DoubleCheck.provider(new CouponSystemFactory(couponModuleParam));
    this.sharedPreferencesHolderProvider = DoubleCheck.provider(new PreferencesHolderProvider(contextProvider));
    this.couponNavigatorProvider = DoubleCheck.provider(new CouponRouterFactory(couponModuleParam));
    // From here on, the fields only alias providers built above, so every alias hands out the same
    // cached object as its source.
    this.couponService = serviceProvider;
    this.prefsHolder = sharedPreferencesHolderProvider;
    this.couponStore = couponStoreProvider;
    // The self, component and parentComponent fields all refer to this same instance.
    this.component = this;
    this.couponServiceProvider = serviceProvider;
    this.eCouponStoreProvider = couponStoreProvider;
    this.repositoryProvider = String1Provider;
    this.limitProvider = providerProvider2;
    this.userProvider = userPreferencesProvider;
    this.parentComponent = this;
    this.prefsProvider = sharedPreferencesHolderProvider;
  }
}
