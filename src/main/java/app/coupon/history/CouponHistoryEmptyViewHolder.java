/*
 * Coupon history row holder that adds no views or behaviour to its base class.
 */
package app.coupon.history;

import android.view.View;

public final class CouponHistoryEmptyViewHolder extends CouponHistoryViewHolder {

    public CouponHistoryEmptyViewHolder(View view) {
        super(view);
    }
}
