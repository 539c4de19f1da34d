/*
 * Error-state retry handler that calls onResume on the coupon view's presenter, which must already
 * be set.
 */
package app.coupon2;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final MyCouponView couponView;

    public RetryClickListener(MyCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onClick(View view) {
        this.couponView.presenter.onResume();
    }
}
