/*
 * A coupon list screen that shows coupons in a RecyclerView and switches among empty, error,
 * progress and list states for the presenter it is given. The presenter drives it through the
 * contract methods: setCouponList stores rows, refresh redraws them and picks the empty or list
 * state, and other callbacks open dialogs, a toast or a route. The adapter exists only after
 * setPresenter, so that call must precede setCouponList, refresh and showTitle. showEmpty,
 * clearCoupons and refresh report a finished refresh to the listener the provider sets.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.NoActionCouponHandler;
import com.google.firebase.remoteconfig.CollectCouponHandler;
import com.torlanix.module.coupon.service.CouponService;

import app.countdown.CountdownObserver;

import coupon.dialog.UsingStartDialog;

import vallelor.Coupon2;

import app.coupon.take.EcouponKeyinLayout;

import app.coupon.ui2.ChecksumDialogClickListener;
import app.coupon.ui2.CouponCancelListener;
import app.coupon.ui2.CouponClaimDialogClickListener;
import app.coupon.ui2.CouponDismissDialogClickListener;
import app.coupon.ui2.CouponListAdapter;
import couponlist.CouponListContractView;
import app.coupon.ui2.CouponListPresenter;
import app.coupon.ui2.DialogActionListener;
import app.coupon.ui2.DialogClickListener;

import app.widget2.CouponListItem;

import app.coupon.repo.CouponAnalytics;

import coupon.util.CouponStrings;

import app.dialog.AlertDialogHelper;

import java.util.List;
import java.util.Objects;

import brivanor.ActivityResultHandler;

import app.intent.RouteFactory;

import shared.StringResources;

public final class CouponListView extends RelativeLayout implements app.coupon.ui2.CouponListView {

  /**
   * Passed as the second argument to every dialog click listener this class creates.
   */
  public static final int defaultIndex = 0;

  public View errorView;
  public Button actionButton;
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  public View emptyView;
  public CouponService couponManager;
  public CouponListPresenter presenter;
  public CountdownObserver helper;
  public OnCouponListRefreshedListener refreshedListener;
  public CouponAnalytics analytics;
  public EcouponKeyinLayout keyInView;
  public CouponListAdapter adapter;
  public CollectCouponHandler normalStyle;
  public ActivityResultHandler activeStyle;
  public NoActionCouponHandler noActionStyle;

  @Override public final void showLoading() {
    // Only hides the progress bar; hideLoading is what makes it visible.
    progressBar.setVisibility(View.GONE);
  }

  @Override public final void hideLoading() {
    // showOnly keeps the progress bar and the list visible and hides every other child.
    showOnly(progressBar);
  }

  @Override public final void showEmpty() {
    showOnly(emptyView);
    // Both showEmpty and clearCoupons tell the host that a refresh has finished.
    refreshedListener.onRefreshed();
  }

  @Override public final void showError() {
    // Responds by opening the login route rather than showing the error view.
    RouteFactory.loginMainRoute().navigate(getContext(), null);
  }

  @Override public final void clearCoupons() {
    // The error view is what this shows, alongside the list.
    showOnly(errorView);
    refreshedListener.onRefreshed();
  }

  @Override public final void showMessage(int count) {
    // The count is turned into text before formatting, so count 3 fills the
    // coupon_unclaimed_coupon_count pattern with "3"; the claim-all button gets
    // CouponClaimDialogClickListener and the acknowledgement button
    // CouponDismissDialogClickListener.
    AlertDialogHelper.showAlertDialog(
        getContext(),
        getContext().getString(StringResources.coupon_claim_all_coupon_popup_title),
        getContext().getString(StringResources.coupon_unclaimed_coupon_count,
            String.valueOf(count)),
        getContext().getString(StringResources.coupon_claim_all_coupon),
        new CouponClaimDialogClickListener(this, defaultIndex),
        getContext().getString(StringResources.ecoupon_dialog_promotion_i_know),
        new CouponDismissDialogClickListener(this, defaultIndex),
        false);
  }

  @Override
  public final void showDeleteDialog(final Coupon2 coupon, final String message) {
    UsingStartDialog.DialogCallback callback = new UsingStartDialog.DialogCallback() {
      @Override public final void dismiss() {
        // Closing the dialog calls release on the presenter.
        CouponListView.this.presenter.release();
      }

      @Override public final String getMessage() {
        return message;
      }

      @Override public final void doConfirmNavigation() {
        Coupon2 selected = coupon;
        // Opens the detail route for the chosen coupon with its couponId, memberCouponId and a
        // fixed source tag.
        RouteFactory.couponDetailRoute(selected.couponId,
            "arg_from_direct_gift_coupon_list", selected.memberCouponId)
            .navigate(CouponListView.this.getContext(), null);
      }
    };
    UsingStartDialog dialog =
        new UsingStartDialog(getContext(), coupon.useStartDate.getTimeLong(), true, callback);
    dialog.showDialog();
  }

  @Override public final void showTitle(int index) {
    // Adapter positions run one ahead of the given index: index 0 refreshes position 1, so
    // position 0 is never refreshed by this call.
    adapter.notifyItemChanged(index + 1);
  }

  @Override public final void showDate(String message) {
    // Only null falls back to the system-busy text; an empty string is shown as is.
    if (message == null) {
      message = getContext()
          .getString(StringResources.alert_system_busy);
    }
    AlertDialogHelper.showMessageDialog(getContext(),
        message, new ChecksumDialogClickListener(this, defaultIndex));
  }

  @Override public final void showCode(String message) {
    // With a null message, trackEvent falls back to this text, so the dialog shows message.
    trackEvent(message, null);
  }

  @Override public final void showStore(String message) {
    CouponService couponManager = this.couponManager;
    Context context = getContext();
    CouponCancelListener cancelListener = new CouponCancelListener(this);
    // The check only demands that setCouponManager ran; the dialog itself comes from a static
    // factory on CouponService.
    Objects.requireNonNull(couponManager);
    CouponService.createCouponDialog(context, message, cancelListener).show();
  }

  @Override public final void showList() {
    Toast.makeText(getContext(), getContext().getString(StringResources.coupon_receive_success),
        Toast.LENGTH_SHORT).show();
  }

  public void setCouponAnalytics(CouponAnalytics analytics) {
    this.analytics = analytics;
  }

  @Override public void setCouponList(List<CouponListItem> itemList) {
    // Replaces the rows without notifying; refresh() redraws them. adapter exists only after
    // setPresenter, so this throws before it.
    adapter.items = itemList;
  }

  public void setCouponManager(CouponService couponManager) {
    this.couponManager = couponManager;
  }

  public void setKeyInView(EcouponKeyinLayout keyInView) {
    this.keyInView = keyInView;
  }

  public void setOnCouponListRefreshedListener(OnCouponListRefreshedListener listener) {
    this.refreshedListener = listener;
  }

  @Override public final void hideList() {
    AlertDialogHelper.showMessageDialog(
        getContext(),
        getContext().getString(CouponStrings.coupon_take_login_dialog_message),
        new DialogClickListener(this, defaultIndex));
  }

  @Override public final void refresh() {
    // An empty list shows the empty view; either way the list stays visible, since showOnly never
    // hides it.
    if (adapter.items.isEmpty()) {
      showOnly(emptyView);
    } else {
      showOnly(recyclerView);
    }
    adapter.notifyDataSetChanged();
    refreshedListener.onRefreshed();
  }

  @Override public final void trackEvent(String fallback, String message) {
    String dialogMsg;
    // A non-empty message wins over fallback: ("A", "B") shows "B", while ("A", null) or ("A", "")
    // shows "A".
    if (message != null && !message.isEmpty()) {
      dialogMsg = message;
    } else {
      dialogMsg = fallback;
    }

    AlertDialogHelper.showMessageDialog(
        getContext(),
        dialogMsg,
        new DialogActionListener(this, defaultIndex));
  }

  // Shows the given child and the list, hides every other child.
  public final void showOnly(View viewToShow) {
    // Only direct children are visited; passing recyclerView itself leaves just the list visible.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child != viewToShow && child != recyclerView) {
        child.setVisibility(GONE);
      } else {
        child.setVisibility(VISIBLE);
      }
    }
  }

  @Override public void setPresenter(CouponListPresenter presenter) {
    this.presenter = presenter;
    // A new adapter is built on every call from helper and keyInView, so both must be set first,
    // and rows held by an earlier adapter are dropped.
    CouponListAdapter listAdapter = new CouponListAdapter(helper, keyInView);
    adapter = listAdapter;
    listAdapter.setNormalStyle(normalStyle);
    listAdapter.setActiveStyle(activeStyle);
    listAdapter.setNoActionStyle(noActionStyle);
    listAdapter.setClaimAllClickListener(new androidx.activity.ClaimAllCouponsAction(this, 1));
    recyclerView.setAdapter(listAdapter);
  }

  public CouponListView(Context context) {
    super(context);
  }

  /**
   * Called by showEmpty, clearCoupons and refresh, so the host learns that a refresh ended.
   */
  public interface OnCouponListRefreshedListener {
    void onRefreshed();
  }
}
