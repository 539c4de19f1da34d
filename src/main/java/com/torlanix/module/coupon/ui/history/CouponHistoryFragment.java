/*
 * Hosts the coupon history list inside a pull-to-refresh container and wires its view, presenter
 * and repository by hand from the shared coupon component. onCreateView builds the history view
 * through a cached provider, gives it a presenter that shares this fragment's DisposableBag,
 * attaches it to the layout and starts the first load. Pulling to refresh reloads through the same
 * presenter, and the view reports each finished load back through onRefreshed, which stops the
 * indicator. onStop clears the shared bag, so subscriptions the presenter added there are
 * disposed.
 */
package com.torlanix.module.coupon.ui.history;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

import coupon.di2.ComponentHolder;
import coupon.di2.CouponComponent;

import couponhistory.CouponHistoryContractView;
import couponhistory.CouponHistoryPresenter;

import couponmain.CouponMainViewModel;

import app.coupon.repo.ECouponStatusRepository;

import coupon.util.LayoutRes2;
import coupon.util.ResId;

import coupontab.GoToCouponTabListener;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import java.util.Objects;

import app.resources.StringIds;

import app.errorhandling.DisposableBag;

import app.resource.UserPreferences;

import app.coupon4.ECouponStore;

public class CouponHistoryFragment extends PullToRefreshFragmentV3
    implements CouponHistoryView.OnCouponHistoryRefreshedListener {

  public CouponHistoryView historyView;
  public CouponHistoryPresenter presenter;
  public final DisposableBag disposables = new DisposableBag();
  public boolean pageTracked = false;
  @Nullable
  public GoToCouponTabListener goToCouponTabListener = null;

  @Override @Nullable
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // With attachToRoot true, inflate returns the root, so view is the container from
    // createContentContainer and the history layout sits inside it.
    View view =
        inflater.inflate(LayoutRes2.coupon_history, createContentContainer(inflater, container), true);

    CouponComponent couponComponent =
        ((CouponComponent) ComponentHolder.INSTANCE.getInstance()).component;
    FragmentActivity activity = getActivity();
    Objects.requireNonNull(activity);
    DisposableBag disposables = this.disposables;

    Provider activityProvider = InstanceFactory.create(activity);
    // The fragment itself is the view's refreshed listener, which is how onRefreshed below gets
    // called.
    Provider listenerProvider = InstanceFactory.create(this);
    Provider viewProvider =
        DoubleCheck.provider(new CouponHistoryViewProvider(activityProvider, listenerProvider));
    // Both get() calls hit the DoubleCheck cache and return the same view, typed once as the
    // concrete class and once as the presenter's contract.
    historyView = (CouponHistoryView) viewProvider.get();
    CouponHistoryContractView historyViewContract = (CouponHistoryContractView) viewProvider.get();
    CouponService couponService = couponComponent.couponServiceProvider.get();
    ECouponStore couponStore = couponComponent.couponStoreProvider.get();
    String sellerId = couponComponent.String1Provider.get();
    ECouponStatusRepository statusRepository = new ECouponStatusRepository(sellerId);
    int shopId = couponComponent.providerProvider2.get().intValue();
    UserPreferences userPreferences = couponComponent.userPreferencesProvider.get();
    CouponMainRepo couponRepo = new CouponMainRepo(couponService, couponStore, statusRepository,
        shopId, userPreferences);
    CouponHistoryPresenter historyPresenter = new CouponHistoryPresenter();
    historyPresenter.view = historyViewContract;
    // The presenter shares the fragment's bag rather than owning one, so onStop's clear also ends
    // its work.
    historyPresenter.disposables = disposables;
    historyPresenter.repo = couponRepo;
    presenter = historyPresenter;

    FrameLayout historyContainerView =
        (FrameLayout) view.findViewById(ResId.coupon_history_container);
    historyView.setPresenter(presenter);
    // Scoped to the activity, so other fragments in the same activity get the same
    // CouponMainViewModel.
    historyView.setViewModel(
        new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class));
    // The listener reference is copied now; assigning goToCouponTabListener after onCreateView
    // does not reach the view.
    historyView.setOnGoToCouponTab(goToCouponTabListener);

    historyContainerView.addView(historyView,
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT));
    presenter.loadHistory();
    setupRefreshLayout();
    return view;
  }

  @Override public final void onRefresh() {
    presenter.loadHistory();
  }

  /** The list finished loading: the pull-to-refresh indicator stops. */
  @Override public final void onRefreshed() {
    stopRefreshing();
  }

  @Override public final void onResume() {
    super.onResume();
    // The history page view is logged on each resume while pageTracked is false.
    if (!pageTracked) {
      AnalyticsTracker.Companion.getInstance()
          .trackViewWithDefaults(getString(StringIds.fa_e_coupon_history), null, null);
    }
  }

  @Override public final void onStop() {
    super.onStop();
    disposables.clearDisposables();
  }
}
