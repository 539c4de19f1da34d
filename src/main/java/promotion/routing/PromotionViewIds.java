package promotion.routing;

import app.resources.R;

/** View ids of the promotion list's rows (picture and member level rows), read from R. */
public final class PromotionViewIds {
    public static int promote_img = R.id.promote_img;
    public static int layout = R.id.layout;
    public static int member_level = R.id.member_level;

    private PromotionViewIds() {
    }
}
