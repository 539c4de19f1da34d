/*
 * Builds a fully wired coupon history view: inflates its layout into it, sets up the list with a
 * layout manager, item decoration and an empty adapter, styles the empty-state button and attaches
 * the refreshed listener. Each get() builds a new view, so CouponHistoryFragment wraps this
 * provider in DoubleCheck to keep one instance.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import couponhistory.CouponHistoryAdapter;
import couponhistory.CouponHistoryEmptyClickListener;
import couponhistory.CouponHistoryItemDecoration;

import coupon.util.LayoutRes2;
import coupon.util.ResId;

import javax.inject.Provider;


import java.util.ArrayList;

import app.settings.CouponCenterPrefs;

import app.theme.ColorThemeManager;

public final class CouponHistoryViewProvider implements Provider {
  public final Provider<Activity> activityProvider;
  public final Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider;

  public CouponHistoryViewProvider(Provider activityProvider,
      Provider listenerProvider) {
    this.activityProvider = activityProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override public final Object get() {
    Activity activity = activityProvider.get();
    CouponHistoryView.OnCouponHistoryRefreshedListener listener = listenerProvider.get();
    CouponHistoryView couponHistoryView = new CouponHistoryView(activity);

    couponHistoryView.goToCouponTabListener = null;
    // Inflating with the view as root puts the layout's children inside it, so every findViewById
    // below must run after this line.
    View.inflate(couponHistoryView.getContext(), LayoutRes2.coupon_history_view, couponHistoryView);
    RecyclerView recyclerView = couponHistoryView.recyclerView =
        (RecyclerView) couponHistoryView.findViewById(ResId.coupon_history_list);
    Context context = couponHistoryView.getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    couponHistoryView.recyclerView.addItemDecoration(new CouponHistoryItemDecoration());
    Context adapterContext = couponHistoryView.getContext();
    CouponHistoryAdapter adapter = new CouponHistoryAdapter();
    // Starting with an empty list lets showLoading clear and notify before any data arrives.
    adapter.items = new ArrayList<>();
    adapter.context = adapterContext;
    couponHistoryView.adapter = adapter;
    couponHistoryView.recyclerView.setAdapter(adapter);
    couponHistoryView.emptyView = couponHistoryView.findViewById(ResId.coupon_history_empty);
    Button button =
        (Button) couponHistoryView.emptyView.findViewById(ResId.coupon_empty_button);
    ColorThemeManager.getInstance().applyPrimaryButtonStyle(button);
    // The preference is read once per built view, so the empty button's click listener keeps the
    // value seen here.
    Boolean isNewCouponCenterEnable =
        new CouponCenterPrefs(couponHistoryView.getContext()).isNewCouponCenterEnable();
    button.setOnClickListener(
        new CouponHistoryEmptyClickListener(couponHistoryView, isNewCouponCenterEnable));
    couponHistoryView.progressBar =
        (ProgressBar) couponHistoryView.findViewById(ResId.coupon_history_progressbar);
    // Set last; showEmpty, showCouponHistory and showError call it and would throw
    // NullPointerException without it.
    couponHistoryView.setOnCouponHistoryRefreshedListener(listener);
    return couponHistoryView;
  }
}
