package promotion.routing;

import app.resources.R;

/**
 * Layouts of the promotion screens, read from R when the class is first loaded (as BasketStringRes holds their
 * view ids). Only the layouts of the screens in the build are listed.
 */
public final class BasketLayoutRes {
    public static int promote_freegift_deatil_layout = R.layout.promote_freegift_deatil_layout;
    public static int promotedetail_countdown_layout = R.layout.promotedetail_countdown_layout;
    public static int promote_tab_pager = R.layout.promote_tab_pager;
    public static int promotion_discount_list = R.layout.promotion_discount_list;
    public static int promotion_discount_list_item = R.layout.promotion_discount_list_item;
    public static int promote_activity_detail_v2 = R.layout.promote_activity_detail_v2;
    public static int promotion_banner_layout = R.layout.promotion_banner_layout;
    public static int promotion_detail_freegift_header = R.layout.promotion_detail_freegift_header;
    public static int promotion_item_layout_v2 = R.layout.promotion_item_layout_v2;
    public static int promote_img_layout = R.layout.promote_img_layout;
    public static int promote_member_level_layout = R.layout.promote_member_level_layout;
    public static int promotedetail_layout = R.layout.promotedetail_layout;
    public static int promote_salepage_layout = R.layout.promote_salepage_layout;
    public static int promotedetail_title_layout = R.layout.promotedetail_title_layout;
    public static int promotedetail_shop_head_layout = R.layout.promotedetail_shop_head_layout;
}
