package app.coupon.detail;

import android.view.View;

/**
 * Click handler with no visible effect.
 */
public final class CouponClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads a static field of the detail view; the click has no further effect.
        int resId = CouponDetailView2.NO_VALUE;
    }
}
