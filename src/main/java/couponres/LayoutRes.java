package couponres;

import app.resources.R;

/** The coupon detail page's layouts, as it imports them (couponres.LayoutRes). */
public final class LayoutRes {
    public static int coupon_detail_layout = R.layout.coupon_detail_layout;
}
