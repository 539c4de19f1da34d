/*
 * Dialog button listener that asks the view's presenter to show use of the view's coupon through
 * the channel given at construction.
 */
package app.coupon.detail;

import android.content.DialogInterface;

import com.torlanix.module.coupon.service.CouponService;

public final class CouponDialogListener implements DialogInterface.OnClickListener {
    public final CouponDetailView2 view;
    public final CouponService.UseChannel redeemCallback;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The coupon is read at click time, not when the listener is made.
        this.view.presenter.showCouponUse(this.view.coupon, this.redeemCallback);
    }

    public CouponDialogListener(CouponDetailView2 view, CouponService.UseChannel redeemCallback) {
        this.view = view;
        this.redeemCallback = redeemCallback;
    }
}
