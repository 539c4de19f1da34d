package coupon.util;

import app.resources.R;

/** The coupon detail page's button backgrounds, as its point-exchange state imports them (coupon.util.CouponDrawables). */
public final class CouponDrawables {
    public static int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
    public static int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
}
