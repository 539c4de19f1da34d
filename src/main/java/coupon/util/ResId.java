package coupon.util;

import app.resources.R;

/** The coupon screens' view ids, as they import them (coupon.util.ResId). */
public final class ResId {
    public static final int coupon_exchange_entry_layout = R.id.coupon_exchange_entry_layout;
    public static final int coupon_exchange_entry_goto_redeem = R.id.coupon_exchange_entry_goto_redeem;
    public static final int exchange_entry_arrow = R.id.exchange_entry_arrow;
    public static final int content = R.id.content;
    public static final int content_inner = R.id.content_inner;
    public static final int empty_view = R.id.empty_view;
    public static final int progress = R.id.progress;
    public static final int coupon_detail_error = R.id.coupon_detail_error;
    public static final int coupon_common_action_button = R.id.coupon_common_action_button;
    public static final int gift_coupon_detail_button_layout = R.id.gift_coupon_detail_button_layout;
    public static final int gift_coupon_detail_right_button = R.id.gift_coupon_detail_right_button;
    public static final int gift_coupon_detail_left_button = R.id.gift_coupon_detail_left_button;
    public static final int online_gift_empty_wording = R.id.online_gift_empty_wording;
    public static final int exchange_point_wording = R.id.exchange_point_wording;
    public static final int coupon_detail_exchange_store_store_title = R.id.coupon_detail_exchange_store_store_title;
    public static final int coupon_detail_exchange_store_store_name = R.id.coupon_detail_exchange_store_store_name;
    public static final int coupon_detail_exchange_store_address = R.id.coupon_detail_exchange_store_address;
    public static final int coupon_detail_exchange_store_tel = R.id.coupon_detail_exchange_store_tel;
    public static final int coupon_detail_exchange_store_group_no_exchange = R.id.coupon_detail_exchange_store_group_no_exchange;
    public static final int coupon_detail_exchange_store_group_can_exchange = R.id.coupon_detail_exchange_store_group_can_exchange;
    public static final int exchange_code_button = R.id.exchange_code_button;
    public static final int exchange_code = R.id.exchange_code;
}
