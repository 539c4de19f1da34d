package resources;

import app.resources.R;

/** String ids the welcome page reads. */
public final class StringResources {
    public static int welcome_error_page_data_error = R.string.welcome_error_page_data_error;
    public static int welcome_error_page_data_error_error_code = R.string.welcome_error_page_data_error_error_code;
    public static int offline_network_disable_msg = R.string.offline_network_disable_msg;
    public static int ok = R.string.ok;
    public static int brivanor_memberright = R.string.brivanor_memberright;
    public static int share_app_desc = R.string.share_app_desc;
    public static int share_coupon_desc = R.string.share_coupon_desc;
    public static int share_ecoupon_desc = R.string.share_ecoupon_desc;
    public static int action_share_qrcode = R.string.action_share_qrcode;
    public static int brivanor_consume_point_pagetitle = R.string.brivanor_consume_point_pagetitle;
}
