/*
 * Each public static field copies one view id from R when the class initialises, so Java screens
 * can write BasketStringRes.pager where they would write R.id.pager. Because the fields are
 * neither final nor compile-time constants, callers read each value at run time instead of having
 * it inlined, and any value later assigned to a field is what every subsequent reader sees.
 */
package promotion.routing;

import app.resources.R;

/**
 * View ids of the promotion screens (promotion list and tabs, promotion detail and free-gift
 * headers, count-down, promoted sale page cards), read from R when the class is first loaded.
 * Not final, like the other id holders.
 */
public final class BasketStringRes {
    /**
     * The ids are sorted alphabetically rather than by screen, so the ids of one screen sit
     * together only through their shared prefix.
     */
    public static int content_frame = R.id.content_frame;
    public static int must_buy_item_line = R.id.must_buy_item_line;
    public static int pager = R.id.pager;
    public static int promote_activity_detail_rules_container = R.id.promote_activity_detail_rules_container;
    public static int promote_check_confirm = R.id.promote_check_confirm;
    /**
     * Each count-down unit has three ids, two digits and a name, so hours, minutes and seconds
     * take nine ids. The root id falls between the minute and second ids because of the sort,
     * since r comes between m and s.
     */
    public static int promote_count_down_hour_digit_0 = R.id.promote_count_down_hour_digit_0;
    public static int promote_count_down_hour_digit_1 = R.id.promote_count_down_hour_digit_1;
    public static int promote_count_down_hour_name = R.id.promote_count_down_hour_name;
    public static int promote_count_down_min_digit_0 = R.id.promote_count_down_min_digit_0;
    public static int promote_count_down_min_digit_1 = R.id.promote_count_down_min_digit_1;
    public static int promote_count_down_min_name = R.id.promote_count_down_min_name;
    public static int promote_count_down_root = R.id.promote_count_down_root;
    public static int promote_count_down_sec_digit_0 = R.id.promote_count_down_sec_digit_0;
    public static int promote_count_down_sec_digit_1 = R.id.promote_count_down_sec_digit_1;
    public static int promote_count_down_sec_name = R.id.promote_count_down_sec_name;
    /**
     * The five free-gift detail ids cover the description layout, indicator, progress bar, title
     * and view pager.
     */
    public static int promote_freegift_detail_desc_layout = R.id.promote_freegift_detail_desc_layout;
    public static int promote_freegift_detail_indicator = R.id.promote_freegift_detail_indicator;
    public static int promote_freegift_detail_progressbar = R.id.promote_freegift_detail_progressbar;
    public static int promote_freegift_detail_title = R.id.promote_freegift_detail_title;
    public static int promote_freegift_detail_viewpager = R.id.promote_freegift_detail_viewpager;
    public static int promote_rank = R.id.promote_rank;
    /**
     * The five promote_salepage ids cover the card's wording, image, price, suggest price and
     * title; the sold-out mask ids follow after the select id.
     */
    public static int promote_salepage_add_wording = R.id.promote_salepage_add_wording;
    public static int promote_salepage_img = R.id.promote_salepage_img;
    public static int promote_salepage_price = R.id.promote_salepage_price;
    public static int promote_salepage_suggest_price = R.id.promote_salepage_suggest_price;
    public static int promote_salepage_title = R.id.promote_salepage_title;
    public static int promote_select_item = R.id.promote_select_item;
    public static int promote_sold_out_mask = R.id.promote_sold_out_mask;
    public static int promote_sold_out_mask_view = R.id.promote_sold_out_mask_view;
    public static int promote_time_between = R.id.promote_time_between;
    public static int promote_title = R.id.promote_title;
    /**
     * These four free-gift header ids (detail, grid, rules, title) share their prefix with the
     * promotion_detail_freegift_header layout held in BasketLayoutRes.
     */
    public static int promotion_detail_freegift_header_detail = R.id.promotion_detail_freegift_header_detail;
    public static int promotion_detail_freegift_header_grid = R.id.promotion_detail_freegift_header_grid;
    public static int promotion_detail_freegift_header_rules = R.id.promotion_detail_freegift_header_rules;
    public static int promotion_detail_freegift_header_title = R.id.promotion_detail_freegift_header_title;
    /**
     * The discount header's button, divider, icon and title ids, followed by the discount row's
     * image, time, title, navigate and tag ids.
     */
    public static int promotion_discount_header_button = R.id.promotion_discount_header_button;
    public static int promotion_discount_header_divider = R.id.promotion_discount_header_divider;
    public static int promotion_discount_header_icon = R.id.promotion_discount_header_icon;
    public static int promotion_discount_header_title = R.id.promotion_discount_header_title;
    public static int promotion_discount_img_layout = R.id.promotion_discount_img_layout;
    public static int promotion_discount_item_start_end_time = R.id.promotion_discount_item_start_end_time;
    public static int promotion_discount_item_title = R.id.promotion_discount_item_title;
    public static int promotion_discount_navigate_layout = R.id.promotion_discount_navigate_layout;
    public static int promotion_discount_tag_view = R.id.promotion_discount_tag_view;
    /**
     * The promotion row's add-to-cart, picture, price and title ids.
     */
    public static int promotion_item_add_shopping_cart = R.id.promotion_item_add_shopping_cart;
    public static int promotion_item_pic = R.id.promotion_item_pic;
    public static int promotion_item_price = R.id.promotion_item_price;
    public static int promotion_item_title = R.id.promotion_item_title;
    /**
     * The list with its tab layout and tab progress bar, then the category content, count and
     * filter icon ids, end the holder.
     */
    public static int promotion_list = R.id.promotion_list;
    public static int promotion_list_tab_layout = R.id.promotion_list_tab_layout;
    public static int promotion_list_tab_progress_bar = R.id.promotion_list_tab_progress_bar;
    public static int promotion_product_category_content = R.id.promotion_product_category_content;
    public static int promotion_product_category_count = R.id.promotion_product_category_count;
    public static int promotion_product_filter_icon = R.id.promotion_product_filter_icon;

    /**
     * The private constructor leaves no way to create an instance, so the class is used only
     * through its static fields.
     */
    private BasketStringRes() {
    }
}
