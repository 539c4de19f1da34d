/*
 * Dialog callback that holds a detail view and a message. Confirming and dismissing do the same
 * two things in the same order: they close the presenter's panel, then call the view's
 * trackDetailView. getMessage returns the message given at construction.
 */
package app.coupon.detail;

import coupon.dialog.UsingStartDialog;

public final class CouponCancelCallback implements UsingStartDialog.DialogCallback {
    public final CouponDetailView2 view;
    public final String message;

    public CouponCancelCallback(CouponDetailView2 view, String message) {
        this.view = view;
        this.message = message;
    }

    @Override // coupon.dialog.UsingStartDialog.DialogCallback
    public final void doConfirmNavigation() {
        CouponDetailView2 view = this.view;
        view.presenter.dismissPanel();
        view.trackDetailView();
    }

    @Override // coupon.dialog.UsingStartDialog.DialogCallback
    public final void dismiss() {
        CouponDetailView2 view = this.view;
        view.presenter.dismissPanel();
        view.trackDetailView();
    }

    @Override // coupon.dialog.UsingStartDialog.DialogCallback
    public final String getMessage() {
        return this.message;
    }
}
