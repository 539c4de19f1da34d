package promotion.routing;

import app.resources.R;

/** Texts of the promotion list's rows, read from R. */
public final class PromotionStringRes {
    public static int promotion_member_level = R.string.promotion_member_level;

    private PromotionStringRes() {
    }
}
