/*
 * Holds a flat table of layout resource ids as public static int fields, one per named layout,
 * each assigned by its initializer when the class is first initialized. Other code reads a field
 * such as LayoutIds.activity_main to get the int it passes wherever a layout id is expected. The
 * class has no methods, so these fields are its whole contract. Every field is static and not
 * final, so all readers share a single mutable copy of each value. Values rise strictly in
 * declaration order from the first field to the last, which also makes every value distinct.
 */
package app.resource;

/** Layout resource ids. */
public final class LayoutIds {
    /**
     * Because the fields are not final, they are not compile-time constants. Java reads each value
     * at run time rather than copying it into calling classes, and these fields cannot serve as
     * case labels in a switch statement. An assignment to a field would reach every later reader,
     * though without synchronization other threads are not guaranteed to see it. 2131558433 is the
     * smallest value in the table, and each following field is larger than the one above it.
     */
    public static int action_view_sort = 2131558433;
    /**
     * Neighbouring values can differ by exactly one, as here: 2131558434 minus 2131558433 is 1. A
     * new entry keeps the ascending order only if its value lies strictly between the values of
     * the fields around it.
     */
    public static int action_view_transparent = 2131558434;
    public static int actionbar_logo_toggle = 2131558435;
    public static int actionbar_notifytab_fragment = 2131558436;
    public static int actionbar_retail_store_selector = 2131558437;
    public static int actionbar_retail_store_service_type = 2131558438;
    public static int actionbar_text_toggle = 2131558439;
    /**
     * The sequence has gaps. activity_main is 2131558441, two above actionbar_text_toggle at
     * 2131558439, so no field in this table holds 2131558440. Code that steps through values one
     * at a time would reach numbers with no name here, so each id is meant to be reached through
     * its named field.
     */
    public static int activity_main = 2131558441;
    public static int activity_member_card_manager = 2131558442;
    public static int activity_photo_edit = 2131558443;
    public static int activity_wallet_welcome = 2131558445;
    public static int activity_youtube_player = 2131558446;
    public static int add_to_cart_image = 2131558447;
    public static int alert_dialog = 2131558449;
    /**
     * A gap of five: back_in_stock_alert_dialog_view is 2131558454 and alert_dialog above it is
     * 2131558449, so 2131558450 to 2131558453 have no field here.
     */
    public static int back_in_stock_alert_dialog_view = 2131558454;
    public static int barcode_scanner_activity_layout = 2131558456;
    public static int barcode_scanner_overlay_layout = 2131558457;
    public static int bind_forgotten_member_card_success_popup = 2131558459;
    public static int brand_category_list_activity = 2131558464;
    public static int category_nav_bar_view = 2131558470;
    public static int category_tree_bottom_sheet = 2131558471;
    public static int category_tree_item = 2131558472;
    public static int category_tree_item_child = 2131558473;
    public static int category_tree_layout = 2131558474;
    public static int catering_reservation_order_card_component = 2131558475;
    /**
     * From here through cms_view_layout, 23 fields hold the 23 consecutive values 2131558479 to
     * 2131558501, because 2131558501 minus 2131558479 is 22, plus one. Inserting a field inside
     * this run would require renumbering its neighbours to keep the order and distinctness.
     */
    public static int cms_blog_text_view = 2131558479;
    public static int cms_blog_view = 2131558480;
    public static int cms_blog_youtube_view = 2131558481;
    public static int cms_buy_again_module = 2131558482;
    public static int cms_catering_reservation_orders_module = 2131558483;
    public static int cms_countdown_timer_view = 2131558484;
    public static int cms_item_view_carousel = 2131558485;
    public static int cms_item_view_carousel_with_two_img = 2131558486;
    public static int cms_item_view_columns = 2131558487;
    public static int cms_item_view_columns_img = 2131558488;
    public static int cms_item_view_member_card = 2131558489;
    public static int cms_item_view_reservation = 2131558490;
    public static int cms_item_view_title = 2131558491;
    public static int cms_picker_view = 2131558492;
    public static int cms_promotion = 2131558493;
    public static int cms_promotion_item = 2131558494;
    public static int cms_quick_entry_item = 2131558495;
    public static int cms_quick_entry_module = 2131558496;
    public static int cms_reservation_view = 2131558497;
    public static int cms_search_module = 2131558498;
    public static int cms_staff_board_footer = 2131558499;
    public static int cms_top_message_view = 2131558500;
    public static int cms_view_layout = 2131558501;
    /**
     * content_holder at 2131558507 sits six above cms_view_layout at 2131558501, so 2131558502 to
     * 2131558506 are unassigned in this table.
     */
    public static int content_holder = 2131558507;
    /**
     * A gap of 42 follows content_holder: 2131558549 minus 2131558507. The 41 values between them
     * belong to no field here.
     */
    public static int crash_page_layout = 2131558549;
    public static int currency_price_disclaimer_layout = 2131558550;
    /**
     * The next nine fields, through custom_ui_top_bar_view, take the consecutive values 2131558557
     * to 2131558565. The three fields after them continue the run without a break up to
     * 2131558568.
     */
    public static int custom_ui_bottom_bar_icon = 2131558557;
    public static int custom_ui_bottom_navigation_view = 2131558558;
    public static int custom_ui_search_bar_view = 2131558559;
    public static int custom_ui_shop_logo_view = 2131558560;
    public static int custom_ui_side_bar_frequently_used = 2131558561;
    public static int custom_ui_side_bar_icon = 2131558562;
    public static int custom_ui_top_bar_icon = 2131558563;
    public static int custom_ui_top_bar_image = 2131558564;
    public static int custom_ui_top_bar_view = 2131558565;
    public static int custom_view_pxpay_not_install = 2131558566;
    public static int custom_view_pxpay_pay_type = 2131558567;
    public static int custom_virtual_product_direction_view = 2131558568;
    /**
     * Unlike the cms run, these values skip as they go: 2131558591, 2131558593, 2131558595, then
     * 2131558597. Position follows numeric value, and the skipped odd values have no field here.
     */
    public static int dialog_einvoice_carrier_barcode_view = 2131558591;
    public static int dialog_finish_einvoice_carrier_view = 2131558593;
    public static int dialog_fragment_main_page_ad = 2131558595;
    public static int dialog_line_binding_confirm = 2131558597;
    public static int dialog_line_binding_entry = 2131558598;
    public static int dialog_line_binding_result = 2131558599;
    public static int dialog_line_binding_success = 2131558600;
    /**
     * This field and the three fields after it continue the consecutive run from 2131558597 to
     * 2131558604. The table then jumps by three to 2131558607 and by three again to 2131558610.
     */
    public static int dialog_linearlayout = 2131558601;
    public static int dialog_member_bar_code = 2131558602;
    public static int dialog_member_barcode_view = 2131558603;
    public static int dialog_month_year_picker = 2131558604;
    public static int dialog_post_permission = 2131558607;
    public static int dialog_set_einvoice_carrier_view = 2131558610;
    public static int dotview = 2131558613;
    public static int dropdown_ixrorix_brand_layout = 2131558615;
    public static int dropdown_ixrorix_category_layout = 2131558616;
    public static int dropdown_ixrorix_height_layout = 2131558617;
    public static int employee_referral_code_popup = 2131558618;
    /**
     * The fanpage fields start at 2131558630, twelve above employee_referral_code_popup at
     * 2131558618. The seven fanpage fields then fill 2131558630 to 2131558636 without a break.
     */
    public static int fanpage_layout = 2131558630;
    public static int fanpage_link_layout = 2131558631;
    public static int fanpage_photo_adapter_item = 2131558632;
    public static int fanpage_photo_layout = 2131558633;
    public static int fanpage_status_layout = 2131558634;
    public static int fanpage_video_full_layout = 2131558635;
    public static int fanpage_video_videolink = 2131558636;
    public static int flashtextview = 2131558638;
    public static int forgotten_member_card_bind_item = 2131558639;
    public static int fragment_back_in_stock = 2131558641;
    public static int fragment_board_detail = 2131558642;
    public static int fragment_board_list = 2131558643;
    public static int fragment_forget_member_card = 2131558648;
    public static int fragment_forget_member_card_verify_code = 2131558649;
    public static int fragment_forgotten_member_card_bind = 2131558650;
    public static int fragment_invite_code = 2131558651;
    public static int fragment_invite_code_detail = 2131558652;
    public static int fragment_invite_code_record = 2131558653;
    public static int fragment_member_bind_card = 2131558655;
    public static int fragment_member_card_manager = 2131558656;
    public static int fragment_member_card_privacy_policy = 2131558657;
    /**
     * A gap of five: fragment_product_first_screen is 2131558662 and
     * fragment_member_card_privacy_policy above it is 2131558657.
     */
    public static int fragment_product_first_screen = 2131558662;
    public static int fragment_product_second_screen = 2131558663;
    public static int fragment_retail_store_pickup_main = 2131558665;
    public static int freegift_salepage_list_main = 2131558671;
    public static int hidden_custom_dc_title = 2131558672;
    public static int hidden_custom_wallet_title = 2131558673;
    public static int hotsale_ranking_period_layout = 2131558675;
    public static int independent_login_view = 2131558679;
    public static int infomodule_recommandation_image_item = 2131558684;
    public static int invisible_sale_page = 2131558690;
    public static int invite_code_content_view = 2131558691;
    public static int invite_code_empty_view = 2131558692;
    public static int invite_code_record_list_item = 2131558693;
    public static int invite_code_record_page = 2131558694;
    public static int invite_code_rule_list_item = 2131558695;
    public static int item_related_category = 2131558696;
    public static int item_retail_store_history_address = 2131558697;
    public static int item_retial_store_delivery_now_position = 2131558698;
    /**
     * The layout_ group runs from 2131558701 here to 2131558732 at layout_ixrorix_list_header.
     * Within it the values skip 2131558706, 2131558710, 2131558726 and 2131558728.
     */
    public static int large_picture_pager = 2131558701;
    public static int layout_board_list_tab = 2131558702;
    public static int layout_floating_toolbox = 2131558703;
    public static int layout_floating_toolbox_dialog = 2131558704;
    public static int layout_history_tabbar = 2131558705;
    public static int layout_live_chat_webview_activity = 2131558707;
    public static int layout_o2o_brand_family = 2131558708;
    public static int layout_o2o_brand_px = 2131558709;
    public static int layout_product_activity = 2131558711;
    public static int layout_product_bottom_button = 2131558712;
    public static int layout_product_category_tree = 2131558713;
    public static int layout_product_dotted_textview = 2131558714;
    public static int layout_product_price = 2131558715;
    public static int layout_product_regular_order_instruction = 2131558716;
    public static int layout_product_second_screen_gap = 2131558717;
    public static int layout_product_sku = 2131558718;
    public static int layout_product_small_tag_textview = 2131558719;
    public static int layout_product_tab = 2131558720;
    public static int layout_product_tag_textview = 2131558721;
    public static int layout_product_youtube = 2131558722;
    public static int layout_protect_member_info_cover = 2131558723;
    public static int layout_salepage_category_tree_bar = 2131558724;
    public static int layout_salepage_list_tabbar = 2131558725;
    public static int layout_section_header = 2131558727;
    public static int layout_staff_board_related_works_item = 2131558729;
    public static int layout_staff_board_single_item_list = 2131558730;
    /**
     * Numeric value, not name, decides the position of a field. By name, layout_ixrorix_item would
     * sort before layout_live_chat_webview_activity, yet it comes last in this group because
     * 2131558731 is larger than every earlier value. A new field belongs wherever its number fits.
     */
    public static int layout_ixrorix_item = 2131558731;
    public static int layout_ixrorix_list_header = 2131558732;
    /**
     * A gap of 27: 2131558759 minus 2131558732. The ascending order still holds across it.
     */
    public static int loyalty_point_switch_card_bottom_sheet = 2131558759;
    public static int loyalty_point_switch_card_item = 2131558760;
    public static int member_card_manager_item = 2131558779;
    public static int member_card_manager_unbind_and_transfer_point_dialog = 2131558780;
    public static int member_card_operation_success_dialog = 2131558781;
    public static int member_card_point_transer_item = 2131558782;
    public static int member_card_point_transfer_bottom_sheet = 2131558783;
    public static int member_custom_info_view = 2131558784;
    public static int member_custom_list_item = 2131558785;
    public static int member_level_desc_card_layout = 2131558786;
    public static int member_level_desc_layout = 2131558787;
    public static int member_level_upgrade_view = 2131558788;
    public static int member_loyalty_point_empty_view = 2131558789;
    public static int member_loyalty_point_expire_date_viewholder = 2131558790;
    public static int member_loyalty_point_layout = 2131558791;
    public static int member_loyalty_point_transaction_footer = 2131558792;
    public static int member_loyalty_point_transaction_viewholder = 2131558793;
    public static int member_progress_layout = 2131558794;
    public static int member_zone_big_member_card_item = 2131558795;
    public static int member_zone_loyalty_info_item = 2131558796;
    public static int member_zone_normal_custom_popup = 2131558797;
    public static int member_zone_photo_edit_popup = 2131558798;
    public static int member_zone_trades_order_item = 2131558799;
    public static int membercard_card_layout = 2131558800;
    public static int membercard_setting_address_input_description_layout = 2131558801;
    public static int membercard_settingcard = 2131558802;
    public static int membercard_settingcard_header = 2131558803;
    /**
     * These fourteen fields take the consecutive values 2131558804 to 2131558817, directly after
     * membercard_settingcard_header at 2131558803. Their names break the alphabetical run of the
     * entries around them, but the numeric order does not break.
     */
    public static int brivanor_change_password_layout = 2131558804;
    public static int brivanor_common_item = 2131558805;
    public static int brivanor_consume_view = 2131558806;
    public static int brivanor_cosume_record_layout = 2131558807;
    public static int brivanor_custom_item = 2131558808;
    public static int brivanor_custom_recyclerview_footer = 2131558809;
    public static int brivanor_dashboard_item = 2131558810;
    public static int brivanor_dashboard_item_entry = 2131558811;
    public static int brivanor_layout_v3 = 2131558812;
    public static int brivanor_member_setting_v2_item = 2131558813;
    public static int brivanor_privacy_layout = 2131558814;
    public static int brivanor_scrollview_layout = 2131558815;
    public static int brivanor_simple_item = 2131558816;
    public static int brivanor_small_card_item = 2131558817;
    /**
     * A gap of 40 follows the previous block: 2131558857 minus 2131558817.
     */
    public static int mypoint_recycleview_layout = 2131558857;
    public static int nearby_retail_store_stocks_bottom_sheet_dialog = 2131558858;
    public static int nearby_retail_store_stocks_popup_item = 2131558859;
    /**
     * This value, 2131558863, falls between nearby_retail_store_stocks_popup_item at 2131558859
     * and notify_announce_layout at 2131558879. That is why the field appears here despite its
     * name.
     */
    public static int torlanix_input_layout = 2131558863;
    public static int notify_announce_layout = 2131558879;
    public static int notify_layout = 2131558880;
    public static int notify_list = 2131558881;
    public static int notify_list_item = 2131558882;
    public static int o2o_newlocation_bottom_text = 2131558885;
    public static int o2o_newlocation_recycleview_layout = 2131558886;
    public static int o2o_newstore_list_item = 2131558887;
    public static int o2o_shop_detail_section_pic = 2131558888;
    public static int o2o_store_detail = 2131558889;
    public static int o2o_store_detail_header = 2131558890;
    public static int o2o_store_detail_section = 2131558891;
    public static int o2o_store_list_item = 2131558892;
    public static int offline_view_v2 = 2131558893;
    public static int open_card_gift_dialog = 2131558894;
    public static int opencarditem_layout = 2131558896;
    public static int options_check_group_layout = 2131558897;
    public static int picture_description = 2131558899;
    /**
     * From here through product_card_v2_list, 13 fields hold the 13 consecutive values 2131558900
     * to 2131558912. product_customtoolbar then skips 2131558913 and takes 2131558914.
     */
    public static int product_card_back_in_stock_list = 2131558900;
    public static int product_card_component_big = 2131558901;
    public static int product_card_component_grid_list_px = 2131558902;
    public static int product_card_component_list = 2131558903;
    public static int product_card_component_list_px = 2131558904;
    public static int product_card_component_small = 2131558905;
    public static int product_card_image_view = 2131558906;
    public static int product_card_image_view_cover = 2131558907;
    public static int product_card_recommend_small = 2131558908;
    public static int product_card_sold_out_cover_view = 2131558909;
    public static int product_card_swipe_component_view = 2131558910;
    public static int product_card_v2_grid = 2131558911;
    public static int product_card_v2_list = 2131558912;
    public static int product_customtoolbar = 2131558914;
    public static int product_delivery_layout = 2131558915;
    public static int product_deliverypayment_dialog = 2131558916;
    public static int product_deliverypayment_payment = 2131558917;
    public static int product_deliverypayment_payment_expandable = 2131558918;
    public static int product_deliverypayment_shipping = 2131558919;
    public static int product_deliverypayment_shipping_coupon_hint = 2131558920;
    public static int product_deliverypayment_shipping_oversea = 2131558921;
    public static int product_filter_layout = 2131558922;
    public static int product_filter_price_range_layout = 2131558923;
    public static int product_filter_show_more_group_layout = 2131558924;
    public static int product_filter_tag_group_layout = 2131558925;
    public static int product_info_bottom_button = 2131558926;
    /**
     * The sequence skips three values: 2131558930 follows product_info_bottom_button at
     * 2131558926.
     */
    public static int product_plus_plus = 2131558930;
    public static int product_plus_web_activity = 2131558931;
    public static int product_review_header = 2131558932;
    public static int product_salepage_gallery_picture = 2131558933;
    public static int product_salepage_large_picture_viewpager = 2131558934;
    public static int product_salepage_product_spec_tablerow = 2131558935;
    public static int product_spec_chart_web_activity = 2131558936;
    public static int product_tag_chip = 2131558937;
    public static int progress_bar_layout = 2131558939;
    public static int progress_mask = 2131558940;
    /**
     * A gap of 46: promotion_item_layout is 2131558986 and progress_mask above it is 2131558940.
     */
    public static int promotion_item_layout = 2131558986;
    public static int quick_checkout_order_info_popup = 2131558990;
    public static int quick_checkout_product_item = 2131558991;
    public static int quick_checkout_promotion_free_gift = 2131558992;
    public static int radiobanner_layout_v2 = 2131558993;
    public static int referee_location_list_item = 2131558994;
    public static int referee_location_list_item_title = 2131558995;
    public static int referee_specify = 2131558996;
    public static int related_category_bottom_sheet = 2131558997;
    /**
     * The next eleven fields, through retail_store_status_section_view, hold 2131558999 to
     * 2131559009 without a break. The run crosses from 2131558999 to 2131559000 with no skipped
     * value, so a change of leading digits is not a boundary in this table.
     */
    public static int retail_store_address_book_item = 2131558999;
    public static int retail_store_address_nearby_pickup_list = 2131559000;
    public static int retail_store_address_select_fragment = 2131559001;
    public static int retail_store_list_bottom_sheet_dialog = 2131559002;
    public static int retail_store_list_popup_item = 2131559003;
    public static int retail_store_map = 2131559004;
    public static int retail_store_pickup_item = 2131559005;
    public static int retail_store_pickup_item_header = 2131559006;
    public static int retail_store_pickup_list_fragment = 2131559007;
    public static int retail_store_select_area_list_fragment = 2131559008;
    public static int retail_store_status_section_view = 2131559009;
    public static int reward_activity_detail_layout = 2131559010;
    public static int reward_gift_detail_list_item = 2131559011;
    public static int reward_gift_list_recycleview_layout = 2131559012;
    public static int reward_gift_top_item = 2131559013;
    public static int reward_giftlayout_recycleview_layout = 2131559014;
    public static int reward_list_recycleview_layout = 2131559015;
    public static int reward_my_point_bottom_text_item = 2131559016;
    public static int reward_my_point_top_item = 2131559017;
    public static int reward_point_recycleview_layout = 2131559018;
    public static int rewardpoint_list_item = 2131559019;
    public static int rewardpoint_location_wizard_pair = 2131559020;
    /**
     * The sale page and salepage fields form one ascending run from 2131559021 to 2131559041. The
     * next value, 2131559043, skips 2131559042.
     */
    public static int sale_page_group_circle_item = 2131559021;
    public static int sale_page_group_square_item = 2131559022;
    public static int sale_page_group_view = 2131559023;
    public static int salepage_category_chip = 2131559024;
    public static int salepage_list_count_item = 2131559025;
    public static int salepage_list_header_item = 2131559026;
    public static int salepage_list_history = 2131559027;
    public static int salepage_list_large_item = 2131559028;
    public static int salepage_list_main = 2131559029;
    public static int salepage_list_main_px = 2131559030;
    public static int salepage_list_normal_item = 2131559031;
    public static int salepage_list_product_filter_fragment = 2131559032;
    public static int salepage_list_px = 2131559033;
    public static int salepage_list_recommend_product_a_item = 2131559034;
    public static int salepage_list_recommend_product_b_header_item = 2131559035;
    public static int salepage_list_recommend_product_b_loading_item = 2131559036;
    public static int salepage_list_service_dropdown_item = 2131559037;
    public static int salepage_list_service_dropdown_layout = 2131559038;
    public static int salepage_list_small_item = 2131559039;
    public static int salepage_promote_banner = 2131559040;
    public static int salepage_promote_banner_content = 2131559041;
    public static int salepage_sub_category_collapse_layout = 2131559043;
    public static int salepage_sub_category_collapse_layout_two_line = 2131559044;
    public static int salepage_sub_category_expand_layout = 2131559045;
    public static int search_filter_category_layout = 2131559046;
    public static int search_layout = 2131559047;
    public static int search_list_main = 2131559048;
    public static int search_order_layout = 2131559049;
    public static int search_product_filter_layout = 2131559050;
    public static int search_product_order_layout = 2131559051;
    public static int search_recommend_products_item = 2131559052;
    public static int search_viewholder_header = 2131559053;
    public static int search_viewholder_history = 2131559054;
    public static int search_viewholder_hotsuggest = 2131559055;
    public static int search_viewholder_more = 2131559056;
    public static int search_viewholder_part_number = 2131559057;
    public static int search_viewholder_part_number_history = 2131559058;
    public static int search_viewholder_suggest = 2131559059;
    public static int searchview_nav_contents = 2131559060;
    public static int select_area_retail_store_list_item = 2131559061;
    /**
     * A gap of four: 2131559065 follows select_area_retail_store_list_item at 2131559061.
     */
    public static int select_retail_store_fragment = 2131559065;
    public static int service_description_child_view = 2131559066;
    public static int service_description_head_view = 2131559067;
    public static int service_description_layout = 2131559068;
    public static int setting_item_checkbox_preference = 2131559069;
    public static int setting_item_divider = 2131559070;
    public static int setting_item_email_lang = 2131559071;
    public static int setting_item_function_single_line = 2131559072;
    public static int setting_item_function_two_line = 2131559073;
    public static int setting_item_section = 2131559074;
    public static int setting_qa_env_dialog = 2131559075;
    public static int settings_fragment = 2131559076;
    public static int settings_licenses_fragment = 2131559077;
    public static int settings_qa_server_setting_fragment = 2131559078;
    public static int share_app_dialog = 2131559079;
    /**
     * Small skips recur among the shop fields: 2131559080 and 2131559081 lie between
     * share_app_dialog at 2131559079 and shop_brand_layout at 2131559082, and 2131559083 lies
     * between shop_brand_layout and shop_home_banner at 2131559084.
     */
    public static int shop_brand_layout = 2131559082;
    public static int shop_home_banner = 2131559084;
    public static int shop_home_coupon_dialog_view = 2131559085;
    public static int shop_home_draw_out_view = 2131559086;
    public static int shop_home_first_download_view = 2131559087;
    public static int shop_home_page_arrange = 2131559088;
    public static int shop_home_v4 = 2131559089;
    public static int shop_homepage_px = 2131559090;
    public static int shop_homepage_v2 = 2131559091;
    public static int shop_info_customer_fragment = 2131559092;
    public static int shop_info_customer_item = 2131559093;
    public static int shop_info_customer_send_message_item = 2131559094;
    public static int shop_info_webview_layout = 2131559095;
    public static int shop_intro_tab_layout = 2131559096;
    public static int shop_main_layout_px = 2131559097;
    public static int shop_main_layout_v2 = 2131559098;
    public static int shop_signboard_image = 2131559099;
    public static int shopheader_layout = 2131559100;
    public static int shopping_price_hint_layout = 2131559105;
    public static int shoppingcart_addshopingcart_btn = 2131559107;
    /**
     * A gap of 70: sidebar_card_badge_img_layout is 2131559177 and shoppingcart_addshopingcart_btn
     * above it is 2131559107. The 69 values between them have no field here.
     */
    public static int sidebar_card_badge_img_layout = 2131559177;
    public static int sidebar_card_badge_layout = 2131559178;
    public static int sidebar_category_empty = 2131559179;
    public static int sidebar_categorylist_child_item = 2131559180;
    public static int sidebar_categorylist_grandchild_item = 2131559181;
    public static int sidebar_content = 2131559182;
    public static int sidebar_icon_badge_img_layout = 2131559183;
    public static int sidebar_layout = 2131559184;
    public static int sidebar_login_bigview = 2131559185;
    public static int sidebar_multi_layer = 2131559186;
    public static int sidebar_normal_item = 2131559187;
    public static int sidebar_section_header = 2131559188;
    public static int sidebar_section_header_hottag_layout = 2131559189;
    public static int sidebar_section_no_content = 2131559190;
    public static int sidebar_switch_currency_item = 2131559191;
    public static int sidebar_switch_lang_item = 2131559192;
    public static int sidebar_top_area = 2131559193;
    public static int sidebar_top_area_item = 2131559194;
    public static int sku_product_option_item = 2131559195;
    public static int sku_product_option_layout = 2131559196;
    public static int sku_qty_layout = 2131559197;
    public static int sku_regular_order_times_layout = 2131559198;
    public static int smart_tag_view = 2131559199;
    public static int staff_board_product_card_list = 2131559200;
    public static int staff_board_related_work_view = 2131559201;
    /**
     * Like the earlier out-of-name-order fields, this one sits between
     * staff_board_related_work_view at 2131559201 and star_level_view at 2131559204 because its
     * value, 2131559202, falls between theirs.
     */
    public static int ixrorix_item_view = 2131559202;
    public static int ixrorix_layout = 2131559203;
    public static int star_level_view = 2131559204;
    public static int store_tree_layout = 2131559206;
    public static int switch_currency_fragment = 2131559210;
    public static int switch_currency_radio_option = 2131559211;
    public static int switch_lang_fragment = 2131559212;
    public static int switch_lang_radio_option = 2131559213;
    public static int tag_category_fragment = 2131559215;
    public static int tag_category_recommend_product_a_item = 2131559216;
    public static int tag_category_recommend_product_b_header_item = 2131559217;
    public static int tag_category_recommend_product_b_loading_item = 2131559218;
    public static int template_sp_banner_item = 2131559220;
    public static int template_sp_hotspot_ad_item = 2131559221;
    public static int template_sp_theme_ad_item = 2131559222;
    public static int template_txt_item = 2131559223;
    /**
     * A gap of 17: 2131559240 minus template_txt_item at 2131559223.
     */
    public static int textview_with_dot = 2131559240;
    public static int timer_view = 2131559241;
    public static int trace_salepage_list = 2131559245;
    public static int trace_salepage_list_item_v2_layout = 2131559246;
    public static int trace_tab_layout = 2131559247;
    public static int trades_order_progress_item = 2131559248;
    public static int trades_order_reminder_view = 2131559249;
    public static int verify_code_expired_popup = 2131559252;
    public static int vh_shop_home_banner = 2131559253;
    public static int vh_shop_home_hot_sale_ranking = 2131559254;
    public static int vh_shop_home_sp_rcmd_cat_official = 2131559255;
    public static int vh_shop_home_sp_theme_pd = 2131559256;
    public static int view_pull_to_refresh_recycler_view = 2131559257;
    /**
     * The viewholder fields form one unbroken run from 2131559258 here to 2131559289 at
     * viewholer_product_activity, which is 32 values for 32 fields. viewholer_product_activity is
     * spelled as shown, and any code that refers to it must use that exact spelling.
     */
    public static int viewholder_category_salepage_list_px = 2131559258;
    public static int viewholder_product_ad = 2131559259;
    public static int viewholder_product_applicable_activity_detail = 2131559260;
    public static int viewholder_product_applicable_activity_footer = 2131559261;
    public static int viewholder_product_applicable_activity_header = 2131559262;
    public static int viewholder_product_board_module = 2131559263;
    public static int viewholder_product_brand_tag = 2131559264;
    public static int viewholder_product_category_tree = 2131559265;
    public static int viewholder_product_delivery = 2131559266;
    public static int viewholder_product_dotted_textview = 2131559267;
    public static int viewholder_product_empty = 2131559268;
    public static int viewholder_product_hotsale_empty = 2131559269;
    public static int viewholder_product_hotsale_section = 2131559270;
    public static int viewholder_product_options_bar = 2131559271;
    public static int viewholder_product_pager = 2131559272;
    public static int viewholder_product_please_pull_up = 2131559273;
    public static int viewholder_product_recommend_product = 2131559274;
    public static int viewholder_product_related_category = 2131559275;
    public static int viewholder_product_relatedv2 = 2131559276;
    public static int viewholder_product_review_preview_content = 2131559277;
    public static int viewholder_product_review_preview_footer = 2131559278;
    public static int viewholder_product_review_preview_header = 2131559279;
    public static int viewholder_product_review_preview_no_review = 2131559280;
    public static int viewholder_product_simple_header = 2131559281;
    public static int viewholder_product_simple_text = 2131559282;
    public static int viewholder_product_smart_tag_module = 2131559283;
    public static int viewholder_product_spec = 2131559284;
    public static int viewholder_product_tab = 2131559285;
    public static int viewholder_product_webview = 2131559286;
    public static int viewholder_product_youtube = 2131559287;
    public static int viewholder_trace_notification_header = 2131559288;
    public static int viewholer_product_activity = 2131559289;
    /**
     * The two viewstub fields continue directly at 2131559290 and 2131559291. The webview fields
     * then skip 2131559292.
     */
    public static int viewstub_product_page_add_shopping_cart_button = 2131559290;
    public static int viewstub_product_page_bottom_button = 2131559291;
    public static int webview_with_activity = 2131559293;
    public static int webview_with_control = 2131559294;
    public static int welcome_page = 2131559295;
    public static int welcome_page_offline = 2131559296;
    /**
     * 2131559297 is the largest value in the table. The range from 2131558433 spans 2131559297
     * minus 2131558433 plus one, which is 865 numbers. The table has 445 fields, so 420 numbers in
     * that range are held by no field.
     */
    public static int welcome_page_px = 2131559297;
}
