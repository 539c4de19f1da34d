package coupon.util;

import app.resources.R;

/** The coupon detail page's colours, as it imports them (coupon.util.ResColor). */
public final class ResColor {
    public static int bg_coupon_detail = R.color.bg_coupon_detail;
    public static int coupon_offline_use_unselected_tab = R.color.coupon_offline_use_unselected_tab;
}
