/*
 * Opens the coupon transfer sheet for the view's current coupon and the ticket given at
 * construction. It does so only when the coupon is both transferable and holds transfer right, and
 * the view still has an activity. Otherwise it does nothing, and it returns Unit either way.
 */
package app.coupon.detail;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment;

import vallelor.Coupon2;

import db.CouponTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowTransferFragmentFunction implements Function0 {

    public final CouponTicket ticket;

    public final CouponDetailView2 view;

    public ShowTransferFragmentFunction(CouponDetailView2 couponDetailView2, CouponTicket couponTicket) {
        this.ticket = couponTicket;
        this.view = couponDetailView2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CouponDetailView2 view = this.view;
        Coupon2 coupon = view.coupon;
        if (coupon.transferable && coupon.hasTransferRight) {
            FragmentActivity activity = view.activity;
            // A view without an activity has no fragment manager to show into, so the sheet is
            // skipped.
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Coupon2 currentCoupon = view.coupon;
                long couponId = currentCoupon.couponId;
                long sourceId = currentCoupon.sourceId;
                int requestCode = CouponTransferFragment.requestCode;
                // The ids come from the view's coupon rather than the ticket, and the fragment is
                // tagged "CouponTransferFragment".
                CouponTransferFragment.Companion.newInstance(this.ticket, couponId, sourceId).show(supportFragmentManager, "CouponTransferFragment");
            }
        }
        return Unit.INSTANCE;
    }
}
