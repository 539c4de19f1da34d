package app.coupon.detail;

import android.view.View;

import app.lanbetro.ActionClickListener;

import com.torlanix.module.coupon.service.CouponService;

import couponverify.CouponVerifyType;

import coupon.dialog.CouponDialogs;
import coupon.util.CouponStrings;

/**
 * Handler for the offline use button; coupons verified in the app need confirmation first, others
 * open offline use at once.
 */
public final class CouponUseClickListener implements View.OnClickListener {
    public final CouponDetailView2 view;

    public CouponUseClickListener(CouponDetailView2 view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.view.coupon.verificationType == CouponVerifyType.App) {
            // ActionClickListener with mode 1 carries out the confirmed use on the view.
            CouponDialogs.showOfflineCouponDialog(this.view.getContext(), this.view.getContext().getString(CouponStrings.coupon_offline_dialog_confirm_use_msg), CouponService.getOfflineUseWording(this.view.getContext(), this.view.coupon), new ActionClickListener(this.view, 1));
        } else {
            this.view.openOfflineUse();
        }
    }
}
