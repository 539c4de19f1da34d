/*
 * Each field holds the R.id value of the same name and is set during class initialization, so it
 * is ready before any of them is first read. The ints can go wherever a view id is taken, such as
 * findViewById. The fields fall into runs by name: the reach-quantity page's rows first, then the
 * promotion rows.
 */
package app.shoppingcart.service;

/**
 * View ids of the reach-quantity page's rows (ReachQtyPromotionAdapter's holders) and the cart page's promotion
 * rows, read from R when the class is first loaded.
 */
public final class ViewIds {

    /**
     * The ids named shoppingcart_reach_qty_* and shoppingcart_pomote_notice, down to the due date,
     * belong to the reach-quantity page's rows.
     */
    public static int shoppingcart_reach_qty_recyclerview = R.id.shoppingcart_reach_qty_recyclerview;
    public static int shoppingcart_reach_qty_promotion_conditions = R.id.shoppingcart_reach_qty_promotion_conditions;
    public static int shoppingcart_reach_qty_total_payment = R.id.shoppingcart_reach_qty_total_payment;
    public static int shoppingcart_reach_qty_total_qty = R.id.shoppingcart_reach_qty_total_qty;
    public static int shoppingcart_reach_qty_match_promotion = R.id.shoppingcart_reach_qty_match_promotion;
    public static int shoppingcart_reach_qty_match_price = R.id.shoppingcart_reach_qty_match_price;
    public static int shoppingcart_pomote_notice = R.id.shoppingcart_pomote_notice;
    public static int shoppingcart_reach_qty_promotion_info_name = R.id.shoppingcart_reach_qty_promotion_info_name;
    public static int shoppingcart_reach_qty_promotion_info_infomation = R.id.shoppingcart_reach_qty_promotion_info_infomation;
    public static int shoppingcart_reach_qty_promotion_info_due_date = R.id.shoppingcart_reach_qty_promotion_info_due_date;
    /**
     * The ids named shoppingcart_promotion_* belong to the cart page's promotion rows.
     */
    public static int shoppingcart_promotion_type_text = R.id.shoppingcart_promotion_type_text;
    public static int shoppingcart_promotion_condition_text = R.id.shoppingcart_promotion_condition_text;
    public static int shoppingcart_promotion_title_text = R.id.shoppingcart_promotion_title_text;
    public static int shoppingcart_promotion_discount_text = R.id.shoppingcart_promotion_discount_text;
    public static int shoppingcart_promotion_discount_alt_text = R.id.shoppingcart_promotion_discount_alt_text;
    public static int shoppingcart_promotion_detail_text = R.id.shoppingcart_promotion_detail_text;
    public static int shoppingcart_promotion_incompatible_text = R.id.shoppingcart_promotion_incompatible_text;
    public static int shoppingcart_promotion_coupon_group = R.id.shoppingcart_promotion_coupon_group;
    public static int shoppingcart_promotion_arrow = R.id.shoppingcart_promotion_arrow;
}
