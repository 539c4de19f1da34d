package couponres;

import app.resources.R;

/** The coupon detail page's button backgrounds, as it imports them (couponres.ResDrawable). */
public final class ResDrawable {
    public static int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
    public static int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
    public static int btn_coupon_detail_action_none = R.drawable.btn_coupon_detail_action_none;
}
