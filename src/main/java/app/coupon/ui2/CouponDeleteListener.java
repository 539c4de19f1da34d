/*
 * Dialog listener that, on any button, passes the coupon captured at construction to the bind
 * method of the list screen's presenter.
 */
package app.coupon.ui2;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.list.CouponListView;
import vallelor.Coupon2;

public final class CouponDeleteListener implements DialogInterface.OnClickListener
{
    public final CouponListView screen;
    public final Coupon2 coupon;

    public CouponDeleteListener(final CouponListView screen, final Coupon2 coupon) {
        this.screen = screen;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        screen.presenter.bind(coupon);
    }
}
