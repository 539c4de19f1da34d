/*
 * Coupon row holder with no fields of its own, used for placeholder rows.
 */
package coupon.holder;

import android.view.View;

final public class PlaceholderHolder extends BaseCouponHolder {
    public PlaceholderHolder(View view) {
        super(view);
    }
}
