/*
 * Handles the result of cancelling a coupon on the detail screen. On success it shows a toast,
 * finishes the hosting activity and hides the progress view. On failure it shows the error message
 * in a dialog, puts the callback's coupon back on the view and hides the progress view. Both paths
 * reach the presenter and its view through the cancel callback passed in.
 */
package app.coupon.detail;

import android.app.Activity;
import android.view.View;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;

import app.dialog.AlertDialogHelper;
import app.navigation.ToastUtils;

import coupon.util.CouponStrings;

import pribebex.listeners.ExchangeListener;

public final class CancelCouponObserver extends DisposableCompletableObserver {
    public final ExchangeListener.CancelCallback callback;

    public CancelCouponObserver(ECouponDetailPresenter.CancelCouponCallback cancelCouponCallback) {
        this.callback = cancelCouponCallback;
    }

    @Override // io.reactivex.CompletableObserver
    public final void onComplete() {
        // The stored field has the broader listener type, so it is cast back to reach the
        // presenter. Any other callback type would throw ClassCastException here.
        ECouponDetailPresenter presenter = ((ECouponDetailPresenter.CancelCouponCallback) this.callback).presenter;
        CouponDetailView2 view = presenter.view;
        ToastUtils.show(view.getContext(), view.getContext().getString(CouponStrings.cancel_successed));
        Activity activity = view.activity;
        if (activity != null) {
            activity.finish();
        }
        presenter.view.progressView.setVisibility(View.GONE);
    }

    @Override // io.reactivex.CompletableObserver
    public final void onError(@NonNull Throwable e) {
        ECouponDetailPresenter.CancelCouponCallback cancelCallback = (ECouponDetailPresenter.CancelCouponCallback) this.callback;
        ECouponDetailPresenter presenter = cancelCallback.presenter;
        CouponDetailViewWrapper wrapper = presenter.view;
        String message = e.getMessage();
        AlertDialogHelper.showMessageDialog(((CouponDetailView2) wrapper).getContext(), message, new DismissDialogListener());
        CouponDetailView2 view = presenter.view;
        view.setCoupon(cancelCallback.coupon);
        view.progressView.setVisibility(View.GONE);
    }
}
