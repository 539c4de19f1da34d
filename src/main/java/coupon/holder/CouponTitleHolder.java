/*
 * Coupon row holder that looks up its title TextView once, at construction, so the inflated view
 * needs that id for title to be found.
 */
package coupon.holder;

import android.view.View;
import android.widget.TextView;

import coupon.util.ResId;

final public class CouponTitleHolder extends BaseCouponHolder {

    public final TextView title;

    public CouponTitleHolder(View view) {
        super(view);

        title = view.findViewById(ResId.coupon_list_item_title);
    }
}
