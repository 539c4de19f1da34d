/*
 * Builds the coupon detail screen by wiring its view and presenter by hand from the shared coupon
 * component and the fragment arguments. onCreateView reads the coupon id, slave id and source tag,
 * wraps them and the activity in providers, and feeds them to the view and presenter factories,
 * which DoubleCheck limits to one instance each. The view then gets the presenter, the activity,
 * an action bar bridge and a screen-view record, and becomes the fragment's content. onResume
 * reaches the presenter through the stored view, so onCreateView must have run first.
 */
package com.torlanix.module.coupon.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

import coupon.di2.ComponentHolder;
import coupon.di2.CouponComponent;

import app.coupon.detail.CouponDetailModule;
import app.coupon.detail.CouponDetailPresenterFactory;
import app.coupon.detail.CouponDetailView2;
import app.coupon.detail.CouponDetailViewFactory;
import app.coupon.detail.ECouponDetailPresenter;

import app.coupon.repo.ECouponStatusRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import java.util.Objects;

import ui.edit.ActionBarController;

import app.resources.StringIds;

import app.resource.UserPreferences;

import app.coupon4.ECouponStore;

public class DetailFragment extends RetrofitActionBarFragment {

  /**
   * Set by onCreateView and read by onResume; the presenter reached through it is the one
   * onCreateView attached.
   */
  public CouponDetailView2 detailView;

  public long couponId;

  public long slaveId;

  public String fromSource;

  @Override @Nullable
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Bundle argument = this.getArguments();
    // getArguments() must return a bundle; getLong gives 0 for a missing id key, while a missing
    // "from" key leaves fromSource null and makes the check below throw NullPointerException.
    this.couponId = argument.getLong("coupon_id");
    this.slaveId = argument.getLong("slave_id");
    this.fromSource = argument.getString("from");

    CouponComponent component = ((CouponComponent) ComponentHolder.INSTANCE.getInstance()).component;
    FragmentActivity activity = getActivity();
    Objects.requireNonNull(activity);
    Objects.requireNonNull(fromSource);

    CouponDetailModule module = new CouponDetailModule();
    Provider activityProvider = InstanceFactory.create(activity);
    Provider fromProvider = InstanceFactory.create(fromSource);
    // The tracker is fetched once here and wrapped, so the view factory always receives that
    // single instance.
    Provider couponAnalyticsProvider = InstanceFactory.create(component.getTrackerProvider.get());
    // DoubleCheck caches the first view the factory makes, so the get() below and any get() made
    // while building the presenter yield one shared view.
    Provider viewProvider = DoubleCheck.provider(
        new CouponDetailViewFactory(module, activityProvider, couponAnalyticsProvider, fromProvider));
    Provider couponIdProvider = InstanceFactory.create(couponId);
    Provider slaveIdProvider = InstanceFactory.create(slaveId);
    ECouponStatusRepository statusRepository = new ECouponStatusRepository(component.String1Provider.get());
    javax.inject.Provider<CouponService> couponServiceProvider = component.couponServiceProvider;
    ECouponStore couponStore = component.couponStoreProvider.get();
    // Unboxing the provided Integer throws NullPointerException if the component supplies null.
    int shopId = component.providerProvider2.get().intValue();
    UserPreferences userPreferences = component.userPreferencesProvider.get();
    // One repository is built per onCreateView and handed to the presenter factory as a fixed
    // instance; couponServiceProvider is used both resolved here and passed on as a provider.
    Provider repositoryProvider = InstanceFactory.create(new CouponMainRepo(
        couponServiceProvider.get(), couponStore, statusRepository, shopId, userPreferences));
    Provider applicationContextFactory = InstanceFactory.create(activity.getApplicationContext());
    // Also cached by DoubleCheck, so the presenter is created once and fetched below.
    Provider presenterProvider = DoubleCheck.provider(new CouponDetailPresenterFactory(module,
        viewProvider, applicationContextFactory, couponServiceProvider, couponIdProvider,
        slaveIdProvider, fromProvider, repositoryProvider));

    this.detailView = (CouponDetailView2) viewProvider.get();
    ECouponDetailPresenter presenter = (ECouponDetailPresenter) presenterProvider.get();
    this.detailView.setPresenter(presenter);
    this.detailView.setActivity(getActivity());
    // The page's title is the action bar's, which this fragment sets.
    this.detailView.setActionBarController(new ActionBarController() {
      @Override public void setActionBarTitle(String title) {
        // The qualified call reaches the fragment's method; an unqualified call would bind to this
        // anonymous class's own method and recurse.
        DetailFragment.this.setActionBarTitle(title);
      }

      @Override public void setActionBarTitleRes(int titleRes) {
        DetailFragment.this.setActionBarTitleRes(titleRes);
      }
    });
    CouponDetailView2 view = this.detailView;
    // Records the screen under the text the ga_ecoupon_detail string resource resolves to in the
    // view's context.
    view.couponAnalytics.trackScreen(view.getContext().getString(StringIds.ga_ecoupon_detail));
    return detailView;
  }

  /**
   * Loads the coupon each time the page resumes, so it shows what a collect, use or exchange left.
   */
  @Override public final void onResume() {
    super.onResume();
    CouponDetailView2 view = this.detailView;
    // Relies on onCreateView having set detailView and its presenter, which the fragment lifecycle
    // runs before onResume.
    view.presenter.dismissPanel();
  }
}
