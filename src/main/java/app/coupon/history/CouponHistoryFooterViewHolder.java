/*
 * Coupon history row holder that finds its footer TextView once, when constructed, so binding code
 * can set the text without another lookup.
 */
package app.coupon.history;

import android.view.View;
import android.widget.TextView;

import coupon.util.ResId;

public final class CouponHistoryFooterViewHolder extends CouponHistoryViewHolder {

    public final TextView footer;

    public CouponHistoryFooterViewHolder(View view) {
        super(view);
        footer= (TextView) view.findViewById(ResId.coupon_history_item_footer);
    }
}
