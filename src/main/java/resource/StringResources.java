/*
 * Collects string resource ids for many screens, from cart buttons and store-stock popups to
 * member loyalty and referral texts. Each id is copied from app.resources.R into a non-final
 * static int when the class is first initialised. The fields keep character order up to
 * toast_favorite_add_success, and three more follow outside that order. A few names also exist in
 * resources.StringResources and hold the same numbers there, since both classes read the same
 * R.string fields.
 */
package resource;

import app.resources.R;

/**
 * Id and String resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class StringResources {
    /**
     * Every field in the class is a non-final static int, so Java treats it as a variable rather
     * than a constant. Callers read its value at run time, and it cannot appear as a switch case
     * label or an annotation argument.
     */
    public static int actionbar_title_favgood = R.string.actionbar_title_favgood;
    public static int actionbar_title_loyalty_point_instruction = R.string.actionbar_title_loyalty_point_instruction;
    /**
     * The add_cart_ group holds four ids. Each is only a bare resource number, so a caller still
     * needs a Context or Resources to turn it into text.
     */
    public static int add_cart_choose_correct_prop_and_qty = R.string.add_cart_choose_correct_prop_and_qty;
    public static int add_cart_data_processing = R.string.add_cart_data_processing;
    public static int add_cart_success = R.string.add_cart_success;
    public static int add_cart_supply_equals_max_quantity = R.string.add_cart_supply_equals_max_quantity;
    public static int alert_system_busy = R.string.alert_system_busy;
    /**
     * alertdialog_confirm reads the same R.string field as
     * resources.StringResources.alertdialog_confirm, so both hold one number and either gives the
     * same text.
     */
    public static int alertdialog_confirm = R.string.alertdialog_confirm;
    public static int brivanor_item_employee_referral_code = R.string.brivanor_item_employee_referral_code;
    /**
     * btn_back_in_stock_alert stands apart from btn_cancel_back_in_stock_alert, which is declared
     * near the end outside the name order. product_mask_back_in_stock_alert is a third id of that
     * kind.
     */
    public static int btn_back_in_stock_alert = R.string.btn_back_in_stock_alert;
    public static int btn_label_addtocart = R.string.btn_label_addtocart;
    public static int btn_label_selling_not_start = R.string.btn_label_selling_not_start;
    public static int btn_label_selling_notify_me = R.string.btn_label_selling_notify_me;
    public static int btn_label_soldout = R.string.btn_label_soldout;
    public static int cancel = R.string.cancel;
    public static int costum_view_pxpay_pay_type_close_title = R.string.costum_view_pxpay_pay_type_close_title;
    /**
     * coupon_unclaimed_coupon_count falls between the costum_ and custom_ fields because the list
     * is in character order: cos sorts before cou, and cou before cus.
     */
    public static int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
    public static int custom_view_pxpay_not_install_go_download = R.string.custom_view_pxpay_not_install_go_download;
    public static int custom_view_pxpay_not_install_next_time = R.string.custom_view_pxpay_not_install_next_time;
    public static int custom_view_pxpay_not_install_title = R.string.custom_view_pxpay_not_install_title;
    public static int employee_referral_code_popup_employee_code = R.string.employee_referral_code_popup_employee_code;
    /**
     * The three fa_ ids come from app.resources.R, unlike the fa_old_ labels in res.Strings, which
     * copy app.resources.StringIds. The two sets are separate fields, and no code here keeps them
     * in step.
     */
    public static int fa_sale_page = R.string.fa_sale_page;
    public static int fa_utm_app_sharing = R.string.fa_utm_app_sharing;
    public static int fa_utm_fb_sharing = R.string.fa_utm_fb_sharing;
    public static int forget_member_card_bind_forgotten_card_title = R.string.forget_member_card_bind_forgotten_card_title;
    public static int forget_member_card_title = R.string.forget_member_card_title;
    /**
     * The eleven insider_product_recommendation_title_ fields are each a separate id. A caller
     * choosing a title picks a field directly, since nothing here maps a key to one of them.
     */
    public static int insider_product_recommendation_title_best_seller = R.string.insider_product_recommendation_title_best_seller;
    public static int insider_product_recommendation_title_hot_product = R.string.insider_product_recommendation_title_hot_product;
    public static int insider_product_recommendation_title_look_again = R.string.insider_product_recommendation_title_look_again;
    public static int insider_product_recommendation_title_may_like = R.string.insider_product_recommendation_title_may_like;
    public static int insider_product_recommendation_title_most_valuable = R.string.insider_product_recommendation_title_most_valuable;
    public static int insider_product_recommendation_title_new_product_recommend = R.string.insider_product_recommendation_title_new_product_recommend;
    public static int insider_product_recommendation_title_newest_discount = R.string.insider_product_recommendation_title_newest_discount;
    public static int insider_product_recommendation_title_popular_recommend = R.string.insider_product_recommendation_title_popular_recommend;
    public static int insider_product_recommendation_title_recommend_for_you = R.string.insider_product_recommendation_title_recommend_for_you;
    public static int insider_product_recommendation_title_reference_other = R.string.insider_product_recommendation_title_reference_other;
    public static int insider_product_recommendation_title_reference_other_people_bought = R.string.insider_product_recommendation_title_reference_other_people_bought;
    public static int location_permission_snackbar_allow_position_info = R.string.location_permission_snackbar_allow_position_info;
    public static int main_history = R.string.main_history;
    public static int member_card_point_value = R.string.member_card_point_value;
    public static int member_level_card_desc = R.string.member_level_card_desc;
    /**
     * The seven member_loyalty_point_ fields here overlap resources.StringResources only in
     * member_loyalty_point_permanent_validity, which both classes read from the same R.string
     * field.
     */
    public static int member_loyalty_point_dialog_back_btn = R.string.member_loyalty_point_dialog_back_btn;
    public static int member_loyalty_point_dialog_reload_btn = R.string.member_loyalty_point_dialog_reload_btn;
    public static int member_loyalty_point_expire_date = R.string.member_loyalty_point_expire_date;
    public static int member_loyalty_point_no_expire_point = R.string.member_loyalty_point_no_expire_point;
    public static int member_loyalty_point_permanent_validity = R.string.member_loyalty_point_permanent_validity;
    public static int member_loyalty_point_transaction_empty = R.string.member_loyalty_point_transaction_empty;
    public static int member_loyalty_point_valid_point_empty = R.string.member_loyalty_point_valid_point_empty;
    public static int member_stamp_point_unit = R.string.member_stamp_point_unit;
    /**
     * Six nearby_retail_store_stocks_popup_ ids follow. store_stock_query_title near the end is a
     * separate name and does not sort with them.
     */
    public static int nearby_retail_store_stocks_popup_dialog_message = R.string.nearby_retail_store_stocks_popup_dialog_message;
    public static int nearby_retail_store_stocks_popup_dialog_title = R.string.nearby_retail_store_stocks_popup_dialog_title;
    public static int nearby_retail_store_stocks_popup_have_stocks = R.string.nearby_retail_store_stocks_popup_have_stocks;
    public static int nearby_retail_store_stocks_popup_no_stock = R.string.nearby_retail_store_stocks_popup_no_stock;
    public static int nearby_retail_store_stocks_popup_product_page_no_stock = R.string.nearby_retail_store_stocks_popup_product_page_no_stock;
    public static int nearby_retail_store_stocks_popup_store_busy = R.string.nearby_retail_store_stocks_popup_store_busy;
    public static int o2o_point = R.string.o2o_point;
    public static int o2o_preorder = R.string.o2o_preorder;
    /**
     * ok holds the same number as resources.StringResources.ok. Both classes are named
     * StringResources, so the import decides which one a bare name means. Code using a field both
     * declare compiles against either, and only ok, alertdialog_confirm and
     * member_loyalty_point_permanent_validity exist in both.
     */
    public static int ok = R.string.ok;
    public static int product_features = R.string.product_features;
    public static int product_mask_back_in_stock_alert = R.string.product_mask_back_in_stock_alert;
    public static int product_plus_ga_screen_html = R.string.product_plus_ga_screen_html;
    public static int product_plus_web_actionbar_title = R.string.product_plus_web_actionbar_title;
    public static int product_salepage_startwith_dot = R.string.product_salepage_startwith_dot;
    public static int promotion_empty_basket = R.string.promotion_empty_basket;
    public static int promotion_products = R.string.promotion_products;
    public static int qe_btn_label_fb_share = R.string.qe_btn_label_fb_share;
    public static int quick_checkout_info_popup_promotion_discount = R.string.quick_checkout_info_popup_promotion_discount;
    public static int quick_checkout_info_popup_promotion_discount_contain_promotion_code = R.string.quick_checkout_info_popup_promotion_discount_contain_promotion_code;
    /**
     * referee sorts after the quick_checkout_ fields and before the retail_store_ fields, so it
     * stands apart from the setting_referee_msg fields further down.
     */
    public static int referee = R.string.referee;
    public static int retail_store_delivery_address_book_popup_edit = R.string.retail_store_delivery_address_book_popup_edit;
    public static int retail_store_delivery_address_book_popup_message = R.string.retail_store_delivery_address_book_popup_message;
    public static int retail_store_delivery_address_book_popup_remove = R.string.retail_store_delivery_address_book_popup_remove;
    public static int retail_store_delivery_request_location_failed = R.string.retail_store_delivery_request_location_failed;
    public static int retail_store_delivery_store_list_popup_no_delivery_store = R.string.retail_store_delivery_store_list_popup_no_delivery_store;
    public static int retail_store_delivery_store_list_popup_store_distance = R.string.retail_store_delivery_store_list_popup_store_distance;
    public static int sale_page_section_item = R.string.sale_page_section_item;
    public static int salepage_not_available = R.string.salepage_not_available;
    public static int salepage_not_start = R.string.salepage_not_start;
    public static int search_filter_category = R.string.search_filter_category;
    public static int search_filter_category_all = R.string.search_filter_category_all;
    public static int search_filter_choose_condition = R.string.search_filter_choose_condition;
    public static int setting_referee_msg2 = R.string.setting_referee_msg2;
    public static int setting_referee_msg4 = R.string.setting_referee_msg4;
    public static int share_to_buy_dialog_title = R.string.share_to_buy_dialog_title;
    /**
     * Thirteen shop_brand_o2o_ ids follow. point, point_barcode, point_join_now, point_register
     * and point_write_data sort before points and points_out_of_range because the underscore
     * precedes the letter s.
     */
    public static int shop_brand_o2o_app_not_install_download = R.string.shop_brand_o2o_app_not_install_download;
    public static int shop_brand_o2o_app_not_install_message = R.string.shop_brand_o2o_app_not_install_message;
    public static int shop_brand_o2o_not_login_msg_group = R.string.shop_brand_o2o_not_login_msg_group;
    public static int shop_brand_o2o_not_login_msg_point = R.string.shop_brand_o2o_not_login_msg_point;
    public static int shop_brand_o2o_not_setting_msg_group = R.string.shop_brand_o2o_not_setting_msg_group;
    public static int shop_brand_o2o_not_setting_msg_point = R.string.shop_brand_o2o_not_setting_msg_point;
    public static int shop_brand_o2o_point = R.string.shop_brand_o2o_point;
    public static int shop_brand_o2o_point_barcode = R.string.shop_brand_o2o_point_barcode;
    public static int shop_brand_o2o_point_join_now = R.string.shop_brand_o2o_point_join_now;
    public static int shop_brand_o2o_point_register = R.string.shop_brand_o2o_point_register;
    public static int shop_brand_o2o_point_write_data = R.string.shop_brand_o2o_point_write_data;
    public static int shop_brand_o2o_points = R.string.shop_brand_o2o_points;
    public static int shop_brand_o2o_points_out_of_range = R.string.shop_brand_o2o_points_out_of_range;
    public static int sidebar_brand_recommend = R.string.sidebar_brand_recommend;
    public static int sidebar_location_book = R.string.sidebar_location_book;
    public static int sku_please_select_first_level = R.string.sku_please_select_first_level;
    public static int store_stock_query_title = R.string.store_stock_query_title;
    /**
     * toast_favorite_add_success is the last field in name order. The three fields after the blank
     * line are not sorted into the list, so looking for them by position above will not find them.
     */
    public static int toast_favorite_add_success = R.string.toast_favorite_add_success;

    // round 31 skusearch: the SKU sheet's cart button
    public static int btn_label_sku_checkout = R.string.btn_label_sku_checkout;
    /**
     * btn_label_sku_addtocart and btn_label_sku_checkout are separate ids from btn_label_addtocart
     * above, and each reads its own R.string field.
     */
    public static int btn_label_sku_addtocart = R.string.btn_label_sku_addtocart;
    /**
     * btn_cancel_back_in_stock_alert pairs by name with btn_back_in_stock_alert, which is declared
     * in the sorted part.
     */
    public static int btn_cancel_back_in_stock_alert = R.string.btn_cancel_back_in_stock_alert;

    /**
     * The private constructor means no instance can be made outside the class, and every member is
     * a static field.
     */
    private StringResources() {
    }
}
