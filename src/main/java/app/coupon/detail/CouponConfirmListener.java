/*
 * Dialog button listener that closes the detail panel through the view's presenter. When the view
 * has no presenter yet, the click does nothing.
 */
package app.coupon.detail;

import android.content.DialogInterface;

public final class CouponConfirmListener implements DialogInterface.OnClickListener {
    public final CouponDetailView2 view;

    public CouponConfirmListener(CouponDetailView2 view) {
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CouponDetailView presenter = this.view.presenter;
        if (presenter != null) {
            presenter.dismissPanel();
        }
    }
}
