package coupon.util;

import app.resources.R;

/** The coupon screens' layouts, as they import them (coupon.util.LayoutRes2). */
public final class LayoutRes2 {
    public static int coupon_exchange_entry = R.layout.coupon_exchange_entry;
}
