/*
 * Dialog listener that clears the loading flag on the coupon list screen's presenter, whichever
 * button index is passed.
 */
package app.coupon.ui2;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.list.CouponListView;

public final class CouponCancelListener implements DialogInterface.OnClickListener
{
    public final CouponListView screen;

    public CouponCancelListener(final CouponListView screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        screen.presenter.setLoading(false);
    }
}
