/*
 * Copies view ids from this package's R.id into public static int fields, so code can name an id
 * as IdRes2.x. The JVM fills these fields in textual order when IdRes2 is first initialized. The
 * fields are not final, so they are not compile-time constants: Java cannot use them as switch
 * case labels, and javac reads each field at run time instead of inlining its value. An id picks
 * out a view only within the tree it is searched from, so findViewById must be called on the right
 * root.
 */
package app.shoppingcart.service;

/**
 * View ids of the shopping cart module's layouts (the cart page's rows, the checkout and delivery
 * lists, the pay-ready and debug screens, the loyalty point dialog), read from R when the class is
 * first loaded.
 */
public final class IdRes2 {

    /**
     * Fields appear in name order, case ignored, apart from one run noted below. Keep that order
     * when adding an id, so that a new id's neighbours show whether a like-named one already
     * exists.
     */
    public static int atMostText = R.id.atMostText;
    /**
     * Each initializer reads R.id during class initialization. If the id leaves every layout, R.id
     * loses that field and this line stops compiling, so ids must be removed here and in layouts
     * together.
     */
    public static int check_salepage_summary_currency_desc = R.id.check_salepage_summary_currency_desc;
    public static int checkout_bank_payment_promotion_recycler_view = R.id.checkout_bank_payment_promotion_recycler_view;
    public static int checkout_bank_promotion_ads_image = R.id.checkout_bank_promotion_ads_image;
    public static int cl_shoppingcart_step_tab = R.id.cl_shoppingcart_step_tab;
    public static int claim_all_coupon_button = R.id.claim_all_coupon_button;
    public static int closeIcon = R.id.closeIcon;
    public static int confirmButton = R.id.confirmButton;
    /**
     * container is a name many layouts may declare. R holds one number for it, so a lookup finds
     * whichever such view lies under the root searched.
     */
    public static int container = R.id.container;
    public static int contentText = R.id.contentText;
    /**
     * Each value is an int copy: IdRes2.cookieChecker and R.id.cookieChecker give the same number
     * unless something assigns the field.
     */
    public static int cookieChecker = R.id.cookieChecker;
    public static int coupon_hint = R.id.coupon_hint;
    public static int coupon_usage_container = R.id.coupon_usage_container;
    public static int currencyText = R.id.currencyText;
    /**
     * Reading any of these four designate_payment_promotion_item_* ids initializes the whole class
     * first, so every field below is set before that read returns.
     */
    public static int designate_payment_promotion_item_content = R.id.designate_payment_promotion_item_content;
    public static int designate_payment_promotion_item_layout = R.id.designate_payment_promotion_item_layout;
    public static int designate_payment_promotion_item_selected_button = R.id.designate_payment_promotion_item_selected_button;
    public static int designate_payment_promotion_item_title = R.id.designate_payment_promotion_item_title;
    public static int detailText = R.id.detailText;
    /**
     * discount, ecoupon, loyalty_point and member_discount each appear here as a _layout and
     * _summary pair of separate ids.
     */
    public static int discount_layout = R.id.discount_layout;
    public static int discount_summary = R.id.discount_summary;
    public static int ecoupon_layout = R.id.ecoupon_layout;
    public static int ecoupon_summary = R.id.ecoupon_summary;
    /**
     * These four footer_* ids are distinct from shopping_cart_footer_layout, which sorts further
     * down under s.
     */
    public static int footer_shipping_area = R.id.footer_shipping_area;
    public static int footer_shipping_area_title = R.id.footer_shipping_area_title;
    public static int footer_shipping_layout = R.id.footer_shipping_layout;
    public static int footer_total_payment = R.id.footer_total_payment;
    /**
     * icon_overseas and icon_overseas_open_sheet are two ids; the overseaSheetDialog and
     * overseaShipping* ids below use another spelling and sort under o.
     */
    public static int icon_overseas = R.id.icon_overseas;
    public static int icon_overseas_open_sheet = R.id.icon_overseas_open_sheet;
    public static int log = R.id.log;
    public static int logScroll = R.id.logScroll;
    public static int loyalty_point_layout = R.id.loyalty_point_layout;
    /**
     * These six shoppingcart_loyalty_* ids break the name order: they sit with
     * loyalty_point_layout, not among the other shoppingcart_* ids.
     */
    public static int shoppingcart_loyalty_point_title = R.id.shoppingcart_loyalty_point_title;
    public static int shoppingcart_loyalty_point_description_icon = R.id.shoppingcart_loyalty_point_description_icon;
    public static int shoppingcart_loyalty_price_text = R.id.shoppingcart_loyalty_price_text;
    public static int shoppingcart_loyalty_point_footer_checkbox = R.id.shoppingcart_loyalty_point_footer_checkbox;
    public static int shoppingcart_loyalty_point_input = R.id.shoppingcart_loyalty_point_input;
    public static int shoppingcart_loyalty_point_currency_text = R.id.shoppingcart_loyalty_point_currency_text;
    public static int loyalty_point_summary = R.id.loyalty_point_summary;
    public static int member_discount_layout = R.id.member_discount_layout;
    public static int member_discount_summary = R.id.member_discount_summary;
    public static int member_level = R.id.member_level;
    public static int member_level_name = R.id.member_level_name;
    public static int myPointText = R.id.myPointText;
    /**
     * The six other_option_* names, other_option_seperate_line included, must match the layouts'
     * @+id names exactly as spelled, since R.id takes its field names from them.
     */
    public static int other_option_description = R.id.other_option_description;
    public static int other_option_discount_hint = R.id.other_option_discount_hint;
    public static int other_option_displayname = R.id.other_option_displayname;
    public static int other_option_fee = R.id.other_option_fee;
    public static int other_option_radiobtn = R.id.other_option_radiobtn;
    public static int other_option_seperate_line = R.id.other_option_seperate_line;
    public static int overseaSheetDialog = R.id.overseaSheetDialog;
    public static int overseaShippingItem = R.id.overseaShippingItem;
    public static int overseaShippingItemDivider = R.id.overseaShippingItemDivider;
    public static int pay_channel_image = R.id.pay_channel_image;
    public static int pay_channel_text = R.id.pay_channel_text;
    /**
     * product_card_price1 and product_card_price2 are two independent ids; the digit is part of
     * the name and nothing is computed from it.
     */
    public static int product_card_add_to_shopping_cart = R.id.product_card_add_to_shopping_cart;
    public static int product_card_price1 = R.id.product_card_price1;
    public static int product_card_price2 = R.id.product_card_price2;
    public static int promotion_description = R.id.promotion_description;
    public static int promotion_divider = R.id.promotion_divider;
    public static int promotion_hint = R.id.promotion_hint;
    public static int promotion_sub_description = R.id.promotion_sub_description;
    public static int promotion_type_tag = R.id.promotion_type_tag;
    public static int promotion_type_title = R.id.promotion_type_title;
    public static int radio_tag_msg_text = R.id.radio_tag_msg_text;
    public static int radio_tag_text = R.id.radio_tag_text;
    public static int redeemAlarmText = R.id.redeemAlarmText;
    public static int redeemHintText = R.id.redeemHintText;
    public static int redeemPriceClearIcon = R.id.redeemPriceClearIcon;
    public static int redeemPriceEditText = R.id.redeemPriceEditText;
    public static int sale_item_totalprice = R.id.sale_item_totalprice;
    public static int sale_page_image = R.id.sale_page_image;
    public static int sale_page_name = R.id.sale_page_name;
    public static int scrimView = R.id.scrimView;
    /**
     * Three of these ids (coupon, designate payment and discount) each pair a value id with a
     * matching _root id; the shipping fee ids below pair with _buy_more ids instead.
     */
    public static int shipping_delivery_description = R.id.shipping_delivery_description;
    public static int shipping_delivery_summary_coupon_discount = R.id.shipping_delivery_summary_coupon_discount;
    public static int shipping_delivery_summary_coupon_discount_root = R.id.shipping_delivery_summary_coupon_discount_root;
    public static int shipping_delivery_summary_designate_payment_discount = R.id.shipping_delivery_summary_designate_payment_discount;
    public static int shipping_delivery_summary_designate_payment_discount_root = R.id.shipping_delivery_summary_designate_payment_discount_root;
    public static int shipping_delivery_summary_discount = R.id.shipping_delivery_summary_discount;
    public static int shipping_delivery_summary_discount_root = R.id.shipping_delivery_summary_discount_root;
    /**
     * The three fee kinds (freezer, normal and refrigerator) each have a _buy_more id, and the
     * shipping_summary_shipping_*_root ids below repeat the same three kinds.
     */
    public static int shipping_delivery_summary_shipping_fee_freezer = R.id.shipping_delivery_summary_shipping_fee_freezer;
    public static int shipping_delivery_summary_shipping_fee_freezer_buy_more = R.id.shipping_delivery_summary_shipping_fee_freezer_buy_more;
    public static int shipping_delivery_summary_shipping_fee_normal = R.id.shipping_delivery_summary_shipping_fee_normal;
    public static int shipping_delivery_summary_shipping_fee_normal_buy_more = R.id.shipping_delivery_summary_shipping_fee_normal_buy_more;
    public static int shipping_delivery_summary_shipping_fee_refrigerator = R.id.shipping_delivery_summary_shipping_fee_refrigerator;
    public static int shipping_delivery_summary_shipping_fee_refrigerator_buy_more = R.id.shipping_delivery_summary_shipping_fee_refrigerator_buy_more;
    public static int shipping_delivery_summary_shipping_fee_title = R.id.shipping_delivery_summary_shipping_fee_title;
    public static int shipping_delivery_summary_totalprice = R.id.shipping_delivery_summary_totalprice;
    /**
     * shipping_layout stands apart from the eleven shipping_radio_* ids that follow.
     */
    public static int shipping_layout = R.id.shipping_layout;
    /**
     * The shipping_radio_* ids partly mirror other_option_*: both sets have description,
     * discount_hint and displayname.
     */
    public static int shipping_radio_btn = R.id.shipping_radio_btn;
    public static int shipping_radio_description = R.id.shipping_radio_description;
    public static int shipping_radio_discount_hint = R.id.shipping_radio_discount_hint;
    public static int shipping_radio_displayname = R.id.shipping_radio_displayname;
    public static int shipping_radio_icon = R.id.shipping_radio_icon;
    public static int shipping_radio_original_fee = R.id.shipping_radio_original_fee;
    public static int shipping_radio_other_option = R.id.shipping_radio_other_option;
    public static int shipping_radio_recommend_tag = R.id.shipping_radio_recommend_tag;
    public static int shipping_radio_store_pickup = R.id.shipping_radio_store_pickup;
    public static int shipping_radio_tag_layout = R.id.shipping_radio_tag_layout;
    public static int shipping_radio_totalfee = R.id.shipping_radio_totalfee;
    /**
     * shipping_summary_currency_desc and check_salepage_summary_currency_desc near the top are two
     * distinct ids despite the shared suffix.
     */
    public static int shipping_summary_currency_desc = R.id.shipping_summary_currency_desc;
    public static int shipping_summary_shipping_freezer_root = R.id.shipping_summary_shipping_freezer_root;
    public static int shipping_summary_shipping_normal_root = R.id.shipping_summary_shipping_normal_root;
    public static int shipping_summary_shipping_refrigerator_root = R.id.shipping_summary_shipping_refrigerator_root;
    public static int shipping_summary_shipping_totalpayment = R.id.shipping_summary_shipping_totalpayment;
    public static int shipping_summary_total_qty = R.id.shipping_summary_total_qty;
    public static int shipping_temperature_type = R.id.shipping_temperature_type;
    public static int shopping_cart_footer_layout = R.id.shopping_cart_footer_layout;
    public static int shoppingcart_dropdown_dialog_close = R.id.shoppingcart_dropdown_dialog_close;
    public static int shoppingcart_dropdown_dialog_list = R.id.shoppingcart_dropdown_dialog_list;
    public static int shoppingcart_dropdown_dialog_title = R.id.shoppingcart_dropdown_dialog_title;
    public static int shoppingcart_head_item_img = R.id.shoppingcart_head_item_img;
    public static int shoppingcart_head_item_qty = R.id.shoppingcart_head_item_qty;
    public static int shoppingcart_item_pic_layout = R.id.shoppingcart_item_pic_layout;
    public static int shoppingcart_other_options_bottom_confirm = R.id.shoppingcart_other_options_bottom_confirm;
    public static int shoppingcart_other_options_recyclerview = R.id.shoppingcart_other_options_recyclerview;
    public static int shoppingcart_reachqty_add_shoppingcart = R.id.shoppingcart_reachqty_add_shoppingcart;
    public static int shoppingcart_reachqty_item_price = R.id.shoppingcart_reachqty_item_price;
    public static int shoppingcart_reachqty_item_suggest_price = R.id.shoppingcart_reachqty_item_suggest_price;
    public static int shoppingcart_reachqty_item_title = R.id.shoppingcart_reachqty_item_title;
    /**
     * Among these six shoppingcart_retail_store_selector_* ids, shipping_time and
     * shipping_time_group are two ids, as are deliver_group and delivery_store.
     */
    public static int shoppingcart_retail_store_selector_deliver_group = R.id.shoppingcart_retail_store_selector_deliver_group;
    public static int shoppingcart_retail_store_selector_delivery_store = R.id.shoppingcart_retail_store_selector_delivery_store;
    public static int shoppingcart_retail_store_selector_edit_img = R.id.shoppingcart_retail_store_selector_edit_img;
    public static int shoppingcart_retail_store_selector_shipping_time = R.id.shoppingcart_retail_store_selector_shipping_time;
    public static int shoppingcart_retail_store_selector_shipping_time_group = R.id.shoppingcart_retail_store_selector_shipping_time_group;
    public static int shoppingcart_retail_store_selector_title_text = R.id.shoppingcart_retail_store_selector_title_text;
    public static int shoppingcart_salepage_free_shipping_hint = R.id.shoppingcart_salepage_free_shipping_hint;
    public static int shoppingcart_salepage_item_view = R.id.shoppingcart_salepage_item_view;
    public static int shoppingcart_storelist_progressbar = R.id.shoppingcart_storelist_progressbar;
    public static int shoppingcart_storelist_recyclerview = R.id.shoppingcart_storelist_recyclerview;
    public static int shoppingcart_write_info_root = R.id.shoppingcart_write_info_root;
    public static int showDetailChevronIcon = R.id.showDetailChevronIcon;
    public static int showDetailTitleText = R.id.showDetailTitleText;
    public static int store_info_address = R.id.store_info_address;
    public static int store_info_name = R.id.store_info_name;
    public static int store_info_normal_time = R.id.store_info_normal_time;
    public static int store_info_weekend_time = R.id.store_info_weekend_time;
    public static int summary_salepage_count = R.id.summary_salepage_count;
    public static int summary_totalpayment = R.id.summary_totalpayment;
    public static int temperature_pic = R.id.temperature_pic;
    public static int temperature_view_title = R.id.temperature_view_title;
    /**
     * title is a generic id. As with container, R gives it one number app-wide, so the search root
     * decides which view is found.
     */
    public static int title = R.id.title;
    /**
     * tv_shoppingcart_step3 and view_shoppingcart_step3_progress share "step" with
     * cl_shoppingcart_step_tab near the top, but R treats all three as unrelated ids.
     */
    public static int tv_shoppingcart_step3 = R.id.tv_shoppingcart_step3;
    public static int unclaimed_coupon_group = R.id.unclaimed_coupon_group;
    public static int unclaimed_coupon_text = R.id.unclaimed_coupon_text;
    /**
     * This is the last field. A field added after it still initializes before any caller's first
     * read returns, since class initialization runs every static initializer first.
     */
    public static int view_shoppingcart_step3_progress = R.id.view_shoppingcart_step3_progress;












}
