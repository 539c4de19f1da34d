package promotion.routing;

import app.resources.R;

/** Texts of the promotion list's rows, read from R. */
public final class PromotionStringRes {
    public static int promotion_member_level = R.string.promotion_member_level;
    public static int strings_promote_crm_member = R.string.strings_promote_crm_member;

    private PromotionStringRes() {
    }
}
