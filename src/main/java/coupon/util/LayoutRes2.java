/*
 * Gives the coupon screens the layout ids of the shared resource module under this package. Each
 * field copies its R.layout value once, when the class is initialised. The fields are not final,
 * so they are not compile-time constants: callers read the field when they run, rather than having
 * the value inlined into their code. A write to a field would change what later inflations in any
 * caller get.
 */
package coupon.util;

import app.resources.R;

/** The coupon screens' layouts, as they import them (coupon.util.LayoutRes2). */
public final class LayoutRes2 {
    /**
     * Every field keeps the same name as its R.layout entry, so a layout added to the resource
     * module needs a matching line here before coupon code can refer to it.
     */
    public static int coupon_exchange_entry = R.layout.coupon_exchange_entry;
    public static int large_picture_layout = R.layout.large_picture_layout;
    public static int coupon_dialog = R.layout.coupon_dialog;
    public static int coupon_gift_exchange_way_dialog = R.layout.coupon_gift_exchange_way_dialog;
    /**
     * The list-item layouts sit apart from the screen layouts only by their place in this table;
     * each is still a plain copy of its id.
     */
    public static int coupon_list_item_separator = R.layout.coupon_list_item_separator;
    public static int coupon_point_exchange_empty = R.layout.coupon_point_exchange_empty;
    public static int coupon_point_exchange_list = R.layout.coupon_point_exchange_list;
    public static int fragment_coupon_list = R.layout.fragment_coupon_list;
    public static int my_coupon_more_layout = R.layout.my_coupon_more_layout;
    public static int my_coupon = R.layout.my_coupon;
    public static int shop_coupon_detail_fragment = R.layout.shop_coupon_detail_fragment;
    public static int keyin = R.layout.keyin;
    public static int coupon_list = R.layout.coupon_list;
    public static int coupon_collect_dialog = R.layout.coupon_collect_dialog;
    public static int coupon_list_item_header = R.layout.coupon_list_item_header;
    public static int coupon_list_item_claim_all_coupon = R.layout.coupon_list_item_claim_all_coupon;
    public static int coupon_list_item_empty = R.layout.coupon_list_item_empty;
    /**
     * The history layouts are kept in this order, screen first and then its views, only for
     * reading; order has no effect on the values.
     */
    public static int coupon_history = R.layout.coupon_history;
    public static int coupon_history_view = R.layout.coupon_history_view;
    public static int coupon_history_item_history_view = R.layout.coupon_history_item_history_view;
    /**
     * The product layouts close the table; like the rest, they are read through the field, not
     * inlined.
     */
    public static int coupon_product_coupon_view = R.layout.coupon_product_coupon_view;
    public static int coupon_product_category = R.layout.coupon_product_category;
    public static int coupon_product_empty = R.layout.coupon_product_empty;
    public static int coupon_product_view = R.layout.coupon_product_view;
}
