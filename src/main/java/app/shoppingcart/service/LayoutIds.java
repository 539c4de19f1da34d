/*
 * Holds the module's layout resource ids as static int fields, each copied from the R.layout entry
 * of the same name when the class initializes. R is used without an import, so it resolves to the
 * R class in package app.shoppingcart.service.
 */
package app.shoppingcart.service;

/**
 * Layout resource ids of the shopping cart module.
 */
public final class LayoutIds {

    /**
     * These fields are not final, so they are not compile-time constants. They cannot serve as
     * switch case labels, and assigning to one changes what later readers see without touching R.
     */
    public static int aftee_declaration_fragment = R.layout.aftee_declaration_fragment;

    public static int banklist_layout = R.layout.banklist_layout;

    public static int check_salepage_summary = R.layout.check_salepage_summary;

    /**
     * Each initializer names its R.layout entry directly, so renaming or deleting a layout
     * resource breaks compilation until the matching field here is changed as well.
     */
    public static int checkoutanddelivery_radio_tag_layout =
            R.layout.checkoutanddelivery_radio_tag_layout;

    public static int checkout_radio_layout = R.layout.checkout_radio_layout;

    public static int custom_offline_pay_declaration_fragment =
            R.layout.custom_offline_pay_declaration_fragment;

    public static int custom_offline_pay_declaration_hint_item =
            R.layout.custom_offline_pay_declaration_hint_item;

    public static int custom_offline_pay_declaration_image_item =
            R.layout.custom_offline_pay_declaration_image_item;

    public static int custom_offline_pay_declaration_info_item =
            R.layout.custom_offline_pay_declaration_info_item;

    public static int otheroption_layout = R.layout.otheroption_layout;

    public static int salepage_shipping_hint = R.layout.salepage_shipping_hint;

    public static int shipping_delivery_summary = R.layout.shipping_delivery_summary;

    public static int shipping_radio_layout = R.layout.shipping_radio_layout;

    public static int shopping_cart_other_option_space =
            R.layout.shopping_cart_other_option_space;

    public static int shopping_cart_pay_channel_view =
            R.layout.shopping_cart_pay_channel_view;

    public static int shopping_cart_preview_product =
            R.layout.shopping_cart_preview_product;

    public static int shopping_cart_preview_type_container =
            R.layout.shopping_cart_preview_type_container;

    public static int shoppingcart_activities_view_layout =
            R.layout.shoppingcart_activities_view_layout;

    public static int shoppingcart_bank_payment_ads_item_layout =
            R.layout.shoppingcart_bank_payment_ads_item_layout;

    public static int shoppingcart_buy_extra_sale_page =
            R.layout.shoppingcart_buy_extra_sale_page;

    /**
     * This is a separate resource id from shoppingcart_buy_extra_sale_page; this class leaves the
     * choice between the two to the caller.
     */
    public static int shoppingcart_buy_extra_sale_page_v2 =
            R.layout.shoppingcart_buy_extra_sale_page_v2;

    public static int shoppingcart_buy_extra =
            R.layout.shoppingcart_buy_extra;

    public static int shoppingcart_check_salepage =
            R.layout.shoppingcart_check_salepage;

    public static int shoppingcart_checkout_delivery =
            R.layout.shoppingcart_checkout_delivery;

    public static int shoppingcart_checkout_designate_payment_promotion_item_layout =
            R.layout.shoppingcart_checkout_designate_payment_promotion_item_layout;

    public static int shoppingcart_checkout_designate_payment_promotion_layout =
            R.layout.shoppingcart_checkout_designate_payment_promotion_layout;

    public static int shoppingcart_checkout_pay_promotion_list_item_layout =
            R.layout.shoppingcart_checkout_pay_promotion_list_item_layout;

    public static int shoppingcart_checkout_pay_promotion_list_layout =
            R.layout.shoppingcart_checkout_pay_promotion_list_layout;

    public static int shoppingcart_coupon_block =
            R.layout.shoppingcart_coupon_block;

    public static int shoppingcart_coupon_block_usage =
            R.layout.shoppingcart_coupon_block_usage;

    public static int shoppingcart_coupon_selector_fragment =
            R.layout.shoppingcart_coupon_selector_fragment;

    public static int shoppingcart_coupon_selector_item_coupon =
            R.layout.shoppingcart_coupon_selector_item_coupon;

    public static int shoppingcart_coupon_selector_item_title =
            R.layout.shoppingcart_coupon_selector_item_title;

    public static int shoppingcart_coupon_selector_promo_code =
            R.layout.shoppingcart_coupon_selector_promo_code;

    public static int shoppingcart_debug_cookie_dialog =
            R.layout.shoppingcart_debug_cookie_dialog;

    public static int shoppingcart_debug_log_dialog =
            R.layout.shoppingcart_debug_log_dialog;

    public static int shoppingcart_delivery_data =
            R.layout.shoppingcart_delivery_data;

    public static int shoppingcart_delivery_other_option_freezer_head_item =
            R.layout.shoppingcart_delivery_other_option_freezer_head_item;

    public static int shoppingcart_delivery_other_option_item =
            R.layout.shoppingcart_delivery_other_option_item;

    public static int shoppingcart_delivery_other_option_normal_head_item =
            R.layout.shoppingcart_delivery_other_option_normal_head_item;

    public static int shoppingcart_delivery_other_option_refrigerator_head_item =
            R.layout.shoppingcart_delivery_other_option_refrigerator_head_item;

    public static int shoppingcart_delivery_temperature_item =
            R.layout.shoppingcart_delivery_temperature_item;

    public static int shoppingcart_delivery_title =
            R.layout.shoppingcart_delivery_title;

    public static int shoppingcart_designate_promotion_item_layout =
            R.layout.shoppingcart_designate_promotion_item_layout;

    public static int shoppingcart_designate_promotion_layout =
            R.layout.shoppingcart_designate_promotion_layout;

    public static int shoppingcart_dropdown_dialog =
            R.layout.shoppingcart_dropdown_dialog;

    public static int shoppingcart_dropdown_dialog_list_item =
            R.layout.shoppingcart_dropdown_dialog_list_item;

    public static int shoppingcart_dropdown_dialog_list_item_unselected =
            R.layout.shoppingcart_dropdown_dialog_list_item_unselected;

    public static int shoppingcart_gift_promotion_matched =
            R.layout.shoppingcart_gift_promotion_matched;

    public static int shoppingcart_gift_promotion_non_matched =
            R.layout.shoppingcart_gift_promotion_non_matched;

    public static int shoppingcart_gift_view_layout =
            R.layout.shoppingcart_gift_view_layout;

    public static int shoppingcart_loyalty_point_dialog =
            R.layout.shoppingcart_loyalty_point_dialog;

    public static int shoppingcart_loyalty_point_footer =
            R.layout.shoppingcart_loyalty_point_footer;

    public static int shoppingcart_loyalty_point_footer_check_box =
            R.layout.shoppingcart_loyalty_point_footer_check_box;

    public static int shoppingcart_loyalty_point_footer_input_box =
            R.layout.shoppingcart_loyalty_point_footer_input_box;

    public static int shoppingcart_main_activity =
            R.layout.shoppingcart_main_activity;

    public static int shoppingcart_maskview =
            R.layout.shoppingcart_maskview;

    public static int shoppingcart_my_salepage =
            R.layout.shoppingcart_my_salepage;

    public static int shoppingcart_my_salepage_bottom =
            R.layout.shoppingcart_my_salepage_bottom;

    public static int shoppingcart_next_step_footer =
            R.layout.shoppingcart_next_step_footer;

    public static int shoppingcart_oversea_shipping_list_item =
            R.layout.shoppingcart_oversea_shipping_list_item;

    public static int shoppingcart_oversea_shipping_list_view =
            R.layout.shoppingcart_oversea_shipping_list_view;

    public static int shoppingcart_preview_fragment =
            R.layout.shoppingcart_preview_fragment;

    public static int shoppingcart_progressbar_view =
            R.layout.shoppingcart_progressbar_view;

    public static int shoppingcart_promotion =
            R.layout.shoppingcart_promotion;

    public static int shoppingcart_promotion_head =
            R.layout.shoppingcart_promotion_head;

    public static int shoppingcart_promotion_info =
            R.layout.shoppingcart_promotion_info;

    public static int shoppingcart_promotion_layout_title =
            R.layout.shoppingcart_promotion_layout_title;

    public static int shoppingcart_promotion_salepage =
            R.layout.shoppingcart_promotion_salepage;

    public static int shoppingcart_reach_qty_promotion_root =
            R.layout.shoppingcart_reach_qty_promotion_root;

    public static int shoppingcart_reachqty =
            R.layout.shoppingcart_reachqty;

    public static int shoppingcart_reachqty_head_item =
            R.layout.shoppingcart_reachqty_head_item;

    public static int shoppingcart_reachqty_promoterule =
            R.layout.shoppingcart_reachqty_promoterule;

    public static int shoppingcart_reachqty_promoterule_rule_layout =
            R.layout.shoppingcart_reachqty_promoterule_rule_layout;

    public static int shoppingcart_regular_purchase_layout =
            R.layout.shoppingcart_regular_purchase_layout;

    public static int shoppingcart_retail_store_selector =
            R.layout.shoppingcart_retail_store_selector;

    public static int shoppingcart_reward_promotion_header_layout =
            R.layout.shoppingcart_reward_promotion_header_layout;

    public static int shoppingcart_reward_promotion_layout =
            R.layout.shoppingcart_reward_promotion_layout;

    public static int shoppingcart_saleitem_coupon_exclusion_item =
            R.layout.shoppingcart_saleitem_coupon_exclusion_item;

    public static int shoppingcart_saleitem_view_layout =
            R.layout.shoppingcart_saleitem_view_layout;

    public static int shoppingcart_salepage_giftcouponitem_layout =
            R.layout.shoppingcart_salepage_giftcouponitem_layout;

    public static int shoppingcart_salepage_giftcouponitem_view =
            R.layout.shoppingcart_salepage_giftcouponitem_view;

    public static int shoppingcart_salepage_view =
            R.layout.shoppingcart_salepage_view;

    public static int shoppingcart_storelist =
            R.layout.shoppingcart_storelist;

    public static int shoppingcart_temperature_layout =
            R.layout.shoppingcart_temperature_layout;

    public static int shoppingcart_top_error_view_general =
            R.layout.shoppingcart_top_error_view_general;

    public static int shoppingcart_write_info =
            R.layout.shoppingcart_write_info;

    public static int storelist_store_info =
            R.layout.storelist_store_info;
}
