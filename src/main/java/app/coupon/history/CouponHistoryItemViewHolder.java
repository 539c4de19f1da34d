package app.coupon.history;

import android.view.View;

import app.coupon.CouponHistoryItemView;

/**
 * Coupon history row holder with a public item field that the constructor leaves null until a
 * caller assigns it.
 */
public final class CouponHistoryItemViewHolder extends CouponHistoryViewHolder {

    public CouponHistoryItemView item;

    public CouponHistoryItemViewHolder(View itemView) {
        super(itemView);
    }
}
