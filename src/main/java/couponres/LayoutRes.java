package couponres;

import app.resources.R;

/** The coupon detail page's and the my-coupons page's layouts, as they import them (couponres.LayoutRes). */
public final class LayoutRes {
    public static int coupon_detail_layout = R.layout.coupon_detail_layout;
    public static int my_coupon_layout = R.layout.my_coupon_layout;
}
