package coupon.util;

import app.resources.R;

/** The coupon screens' view ids, as they import them (coupon.util.ResId). */
public final class ResId {
    public static int coupon_exchange_entry_layout = R.id.coupon_exchange_entry_layout;
    public static int coupon_exchange_entry_goto_redeem = R.id.coupon_exchange_entry_goto_redeem;
    public static int exchange_entry_arrow = R.id.exchange_entry_arrow;
}
