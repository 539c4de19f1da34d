/*
 * Builds a coupon list view ready for a presenter: it resolves the activity, analytics, coupon
 * service and refresh listener from their providers, creates the three item-style handlers,
 * inflates the layout into the view, themes the background and action button, and sets up the
 * vertical list. Each get() builds a new view and resolves each provider again. setPresenter is
 * not called here, so the adapter does not exist yet; the caller must set a presenter, after any
 * key-in view, before feeding coupons.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.NoActionCouponHandler;
import com.google.firebase.remoteconfig.CollectCouponHandler;
import com.torlanix.module.coupon.service.CouponService;

import app.countdown.CountdownObserver;

import app.coupon.ui2.CouponSpacingDecoration;

import app.coupon.repo.CouponAnalytics;

import coupon.util.LayoutRes2;
import coupon.util.ResColor;
import coupon.util.ResId;

import javax.inject.Provider;

import category.viewholder.CartQtyResult;

import brivanor.ActivityResultHandler;

import app.resources.ColorRes2;

import app.theme.ColorKey;
import app.theme.ColorThemeManager;

public final class CouponListViewProvider implements Provider<CouponListView> {
  public final Provider<Activity> activityProvider;
  public final Provider<CouponAnalytics> couponAnalyticsProvider;
  public final Provider<CouponService> couponManagerProvider;
  public final Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider;

  public CouponListViewProvider(Provider<Activity> activityProvider,
      Provider<CouponAnalytics> couponAnalyticsProvider,
      Provider<CouponService> couponManagerProvider,
      Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider) {
    this.activityProvider = activityProvider;
    this.couponAnalyticsProvider = couponAnalyticsProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override public final CouponListView get() {
    // An Activity is a Context, so it serves both for creating the view and for the theme lookup
    // below.
    Context context = activityProvider.get();
    CouponAnalytics analytics = couponAnalyticsProvider.get();
    CouponService couponService = couponManagerProvider.get();
    CouponListView.OnCouponListRefreshedListener onCouponListRefreshedListener =
        listenerProvider.get();

    CouponListView couponListView = new CouponListView(context);
    // The handlers are created before inflation and stored on the view; setPresenter later passes
    // them to each adapter it builds.
    couponListView.normalStyle = new CollectCouponHandler(couponListView);
    couponListView.activeStyle = new ActivityResultHandler(couponListView);
    couponListView.noActionStyle = new NoActionCouponHandler(couponListView, 3);
    // The layout's children are inflated into the view itself, so the findViewById calls below
    // depend on this line coming first.
    View.inflate(context, LayoutRes2.coupon_list, couponListView);
    ColorThemeManager themeManager = ColorThemeManager.getInstance();
    // Resolved against the activity's theme, then passed with a second color resource and the
    // regularColor key name to the theme manager, whose result becomes the background.
    int background = couponListView.getResources().getColor(
        ResColor.bg_coupon_detail, context.getTheme());
    String colorKey = ColorKey.regularColor.name();
    couponListView.setBackgroundColor(themeManager.resolveColorWithResource(
        background, ColorRes2.cms_color_black_94, colorKey));
    couponListView.emptyView = couponListView.findViewById(ResId.coupon_list_empty);
    couponListView.progressBar =
        (ProgressBar) couponListView.findViewById(ResId.coupon_list_progressbar);
    couponListView.errorView = couponListView.findViewById(ResId.coupon_list_error);
    couponListView.actionButton =
        (Button) couponListView.findViewById(ResId.coupon_common_action_button);
    ColorThemeManager.getInstance().applyPrimaryButtonStyle(couponListView.actionButton);
    couponListView.actionButton.setOnClickListener(new CartQtyResult(couponListView, 2));
    couponListView.recyclerView =
        (RecyclerView) couponListView.findViewById(ResId.coupon_list_content);
    couponListView.recyclerView.setLayoutManager(
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    couponListView.recyclerView.addItemDecoration(new CouponSpacingDecoration());
    // A fresh CountdownObserver per view; setPresenter reads it when building the adapter, so it
    // must exist before that call.
    couponListView.helper = new CountdownObserver();
    couponListView.setCouponManager(couponService);
    couponListView.setCouponAnalytics(analytics);
    // showEmpty, clearCoupons and refresh call this listener, so it must be set before the
    // presenter drives the view.
    couponListView.setOnCouponListRefreshedListener(onCouponListRefreshedListener);
    return couponListView;
  }
}
