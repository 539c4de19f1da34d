/*
 * Handles the empty-state button of a MyCouponView by asking its view model to open the coupon
 * list page. It passes a tracking scheme that depends on the view's coupon type.
 */
package app.coupon2;

import android.view.View;

import couponmain.CouponMainViewModel;
import app.presenter.PageType;
import app.settings.CouponType2;

public final class CouponListClickListener implements View.OnClickListener {
    public final MyCouponView couponView;

    public CouponListClickListener(MyCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onClick(View view) {
        MyCouponView myCouponView = this.couponView;

        // A null or unlisted fragmentType falls through to "ecoupon", so only gift and shipping
        // types change the tag.
        String onClickTrackScheme = myCouponView.fragmentType == CouponType2.GIFT_COUPON ?  "giftecoupon" :
                myCouponView.fragmentType == CouponType2.SHIPPING_COUPON ? "freeshippingecoupon" :
                        "ecoupon";

        CouponMainViewModel couponMainViewModel;
        // The view model is read at click time, so setViewModel must have run before the first
        // click or this dereference fails.
        couponMainViewModel = myCouponView.viewModel;

        PageType pageScheme;
        pageScheme = PageType.CouponList;

        String stopByScheme;
        stopByScheme = pageScheme.getStopByScheme();

        // The first argument is the coupon-list page scheme and the second is the tracking tag
        // chosen above.
        couponMainViewModel.openPage(stopByScheme, onClickTrackScheme);
    }
}
