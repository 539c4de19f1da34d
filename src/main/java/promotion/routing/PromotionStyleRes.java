package promotion.routing;

import app.resources.R;

/** Text styles of the promotion page's header rules (PromotionDetailHeader), read from R. */
public final class PromotionStyleRes {
    public static int PromoteActivityDetailTitle_Description = R.style.PromoteActivityDetailTitle_Description;
    public static int PromoteActivityDetailTitle_Description_Red = R.style.PromoteActivityDetailTitle_Description_Red;
}
