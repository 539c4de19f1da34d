/*
 * Looks up the item view's title TextView once, when the holder is built, and keeps it in a final
 * field.
 */
package app.coupon.ui3;

import android.view.View;
import android.widget.TextView;

import coupon.holder.BaseCouponHolder;
import coupon.util.ResId;

public final class CouponItemViewHolder extends BaseCouponHolder {

    public final TextView titleView;

    public CouponItemViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(ResId.coupon_list_item_title);
    }
}
