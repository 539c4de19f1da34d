/*
 * Holds string ids as non-final static ints copied from app.resources.R at class initialisation.
 * After the welcome page's entries come the loyalty-point, share, product second-screen and coupon
 * ids, grouped under short comments.
 */
package resources;

import app.resources.R;

/** String ids the welcome page reads. */
public final class StringResources {
    public static int welcome_error_page_data_error = R.string.welcome_error_page_data_error;
    public static int welcome_error_page_data_error_error_code = R.string.welcome_error_page_data_error_error_code;
    public static int offline_network_disable_msg = R.string.offline_network_disable_msg;
    /**
     * ok, alertdialog_confirm and member_loyalty_point_permanent_validity read the same R.string
     * fields as the fields of the same names in resource.StringResources, so each pair holds one
     * number.
     */
    public static int ok = R.string.ok;
    // the loyalty point screen: its two tabs and the valid points' expiry texts
    public static int member_loyalty_point_recording = R.string.member_loyalty_point_recording;
    /**
     * Only these loyalty ids live here. resource.StringResources holds the other
     * member_loyalty_point_ ids, such as dialog_back_btn and valid_point_empty.
     */
    public static int member_loyalty_point_valid_point = R.string.member_loyalty_point_valid_point;
    public static int member_loyalty_point_permanent_validity = R.string.member_loyalty_point_permanent_validity;
    public static int member_loyalty_point_invalid_date = R.string.member_loyalty_point_invalid_date;
    /**
     * brivanor_memberright and brivanor_consume_point_pagetitle are not adjacent, because this
     * class groups fields by screen rather than sorting them by name as resource.StringResources
     * does.
     */
    public static int brivanor_memberright = R.string.brivanor_memberright;
    public static int share_app_desc = R.string.share_app_desc;
    public static int share_coupon_desc = R.string.share_coupon_desc;
    public static int share_ecoupon_desc = R.string.share_ecoupon_desc;
    public static int action_share_qrcode = R.string.action_share_qrcode;
    public static int share = R.string.share;
    public static int brivanor_consume_point_pagetitle = R.string.brivanor_consume_point_pagetitle;
    // round 31 product: the product page second screen's headers and tabs
    public static int product_plus_stickytab_detail = R.string.product_plus_stickytab_detail;
    public static int product_plus_stickytab_info = R.string.product_plus_stickytab_info;
    public static int product_plus_stickytab_recommand = R.string.product_plus_stickytab_recommand;
    public static int product_salepage_salepageid_title = R.string.product_salepage_salepageid_title;
    public static int product_selling_point = R.string.product_selling_point;
    public static int product_spec = R.string.product_spec;
    public static int product_nununi_product_title = R.string.product_nununi_product_title;
    public static int shop_related_products = R.string.shop_related_products;
    /**
     * The coupon_ ids and btn_coupon_take sit under the product heading comment, since no comment
     * of their own starts the coupon group.
     */
    public static int coupon_detail_title = R.string.coupon_detail_title;
    public static int coupon_explain = R.string.coupon_explain;
    public static int btn_coupon_take = R.string.btn_coupon_take;
    public static int coupon_branch_store = R.string.coupon_branch_store;
    public static int coupon_comment = R.string.coupon_comment;
    public static int coupon_receive_success = R.string.coupon_receive_success;
    public static int coupon_taked_over_dialog_title = R.string.coupon_taked_over_dialog_title;
    public static int coupon_total_count = R.string.coupon_total_count;
    public static int coupon_vip_badge_text = R.string.coupon_vip_badge_text;
    public static int coupon_warning = R.string.coupon_warning;
    public static int coupon_warning_content = R.string.coupon_warning_content;
    /**
     * product_select_sku is a product id again, declared after the coupon ids rather than with the
     * other product ones.
     */
    public static int product_select_sku = R.string.product_select_sku;
    public static int alertdialog_confirm = R.string.alertdialog_confirm;
    // the home layout's info module entry: the detail page's title
    public static int sidebar_recommendation = R.string.sidebar_recommendation;
}
