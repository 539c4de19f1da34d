/*
 * Holds a fixed set of named int values as public static fields, with no methods or logic of its
 * own. The fields are not final, so callers read them at run time rather than having them inlined
 * at compile time, and any assignment to a field changes what every later reader sees.
 */
package app.shoppingcart.service;

/**
 * Declared final, so it cannot be subclassed; every member is static, so no instance is needed to
 * read a value.
 */
public final class DrawableIds {
    /**
     * Values rise strictly in declaration order and no two fields share one, so each int maps back
     * to a single name.
     */
    public static int bg_add_to_car_active = 2131230837;
    public static int bg_add_to_car_normal = 2131230838;
    public static int bg_coupon_keyin = 2131230860;
    public static int bg_coupon_selecotr_item_alarm = 2131230864;
    public static int bg_line_dash = 2131230899;
    public static int bg_shoppingcart_add_to_cart_btn = 2131230998;
    public static int bg_shoppingcart_checkout_tag = 2131230999;
    public static int bg_shoppingcart_delivery_radio_group = 2131231000;
    public static int bg_shoppingcart_designate_not_selected_button = 2131231001;
    public static int bg_shoppingcart_designate_payment_promotion = 2131231002;
    /**
     * Pairs with bg_shoppingcart_designate_payment_promotion above as its selected counterpart,
     * one value higher.
     */
    public static int bg_shoppingcart_designate_payment_promotion_selected = 2131231003;
    public static int bg_shoppingcart_designate_selected_button = 2131231004;
    public static int bg_shoppingcart_input_loyalty_point = 2131231005;
    public static int bg_shoppingcart_preview_product_mask = 2131231006;
    public static int bg_shoppingcart_preview_type_item = 2131231007;
    public static int bg_shoppingcart_regular_purchase_dropdown = 2131231008;
    /**
     * With the base dropdown field above and the enable field below, this makes three consecutive
     * values for one dropdown.
     */
    public static int bg_shoppingcart_regular_purchase_dropdown_disable = 2131231009;
    public static int bg_shoppingcart_regular_purchase_dropdown_enable = 2131231010;
    public static int divider_shoppingcart_delivery = 2131231188;
    public static int ic_icon_coupon_info = 2131231309;
    public static int ic_icon_dropdown_oversea = 2131231314;
    public static int ic_icon_quiz_shoppingcar_grey = 2131231326;
    public static int icon_bank_channel_default = 2131231364;
    /**
     * This and the next three bonus point fields take four consecutive values: plain, checked,
     * disabled and unchecked.
     */
    public static int icon_bonus_point = 2131231366;
    public static int icon_bonus_point_checked = 2131231367;
    public static int icon_bonus_point_disabled = 2131231368;
    public static int icon_bonus_point_uncheck = 2131231369;
    public static int icon_cart_ecoupon = 2131231379;
    public static int icon_cart_snowflake = 2131231382;
    /**
     * The five card brand fields occupy five consecutive values.
     */
    public static int icon_creditcard_brand_ae = 2131231428;
    public static int icon_creditcard_brand_jcb = 2131231429;
    public static int icon_creditcard_brand_master = 2131231430;
    public static int icon_creditcard_brand_union = 2131231431;
    public static int icon_creditcard_brand_visa = 2131231432;
    public static int icon_gift = 2131231467;
    public static int icon_new_checkbox_default = 2131231504;
    public static int icon_new_checkbox_disabled = 2131231505;
    public static int icon_new_checkbox_selected = 2131231506;
    public static int question_icon = 2131231695;
    public static int shipping_bg_radio_detail_tag = 2131231713;
    public static int shipping_bg_radio_is_lowest = 2131231714;
    public static int shoppingcart_display_background = 2131231716;
    public static int shoppingcart_my_salepage_line = 2131231717;
    public static int shoppingcart_promotion_info_background = 2131231718;
}
