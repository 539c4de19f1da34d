/*
 * A RelativeLayout that shows coupon history rows, a progress bar and an empty state as its
 * presenter directs. The provider fills its child views, adapter and listener before use;
 * showLoading clears the rows, and each of showEmpty, showCouponHistory and showError ends by
 * hiding the progress bar and telling the refreshed listener the load is over.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import couponhistory.CouponHistoryAdapter;
import couponhistory.CouponHistoryContractPresenter;
import couponhistory.CouponHistoryContractView;

import couponmain.CouponMainViewModel;

import coupontab.GoToCouponTabListener;

import java.util.ArrayList;

import shared.StringResources;

public final class CouponHistoryView extends RelativeLayout
    implements CouponHistoryContractView {
  public CouponHistoryContractPresenter presenter;
  public View emptyView;
  public ProgressBar progressBar;
  public RecyclerView recyclerView;
  public CouponHistoryAdapter adapter;
  public CouponMainViewModel viewModel;
  public OnCouponHistoryRefreshedListener refreshedListener;
  @Nullable
  public GoToCouponTabListener goToCouponTabListener;

  @Override public final void showLoading() {
    CouponHistoryAdapter adapter = this.adapter;
    // Clears the adapter's current list in place; after showCouponHistory that list is the
    // caller's own ArrayList, so its contents are emptied too.
    adapter.items.clear();
    adapter.notifyDataSetChanged();
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public final void showEmpty() {
    // showCouponHistory hides emptyView again when later results arrive.
    emptyView.setVisibility(View.VISIBLE);
    refreshedListener.onRefreshed();
    progressBar.setVisibility(View.GONE);
  }

  @Override public final void showCouponHistory(ArrayList couponHistory) {
    CouponHistoryAdapter adapter = this.adapter;
    // The adapter keeps the given list by reference, with no copy.
    adapter.items = couponHistory;
    adapter.notifyDataSetChanged();
    emptyView.setVisibility(View.GONE);
    refreshedListener.onRefreshed();
    progressBar.setVisibility(View.GONE);
  }

  /**
   * The refreshed listener is also notified on error.
   */
  @Override public final void showError(String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(message);
    // With a null listener the OK button just closes the dialog, as AlertDialog does.
    builder.setPositiveButton(StringResources.ok, null);
    builder.show();
    refreshedListener.onRefreshed();
    progressBar.setVisibility(View.GONE);
  }

  public void setOnCouponHistoryRefreshedListener(OnCouponHistoryRefreshedListener listener) {
    refreshedListener = listener;
  }

  public void setOnGoToCouponTab(@Nullable GoToCouponTabListener listener) {
    goToCouponTabListener = listener;
  }

  @Override
  public void setPresenter(CouponHistoryContractPresenter presenter) {
    this.presenter = presenter;
  }

  public void setViewModel(CouponMainViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public CouponHistoryView(Context context) {
    super(context);
  }

  /**
   * Implemented by the hosting fragment; called once by each of showEmpty, showCouponHistory and
   * showError, never by showLoading.
   */
  public interface OnCouponHistoryRefreshedListener {
    void onRefreshed();
  }
}
