package promotion.routing;

import app.resources.R;

/** View ids of the promotion list's rows (picture, member level and rules rows), read from R. */
public final class PromotionViewIds {
    public static int promote_img = R.id.promote_img;
    public static int layout = R.id.layout;
    public static int member_level = R.id.member_level;
    public static int promote_rules = R.id.promote_rules;
    public static int promote_exclude = R.id.promote_exclude;
    public static int promote_crm_member_level = R.id.promote_crm_member_level;
    public static int promote_detail_info = R.id.promote_detail_info;
    public static int promote_share_imagebutton = R.id.promote_share_imagebutton;

    private PromotionViewIds() {
    }
}
