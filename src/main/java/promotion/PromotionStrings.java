package promotion;

import app.resources.R;

/**
 * Strings of the promotion detail page, read from R when the class is first loaded (as BasketStringRes holds the
 * promotion screens' view ids). Only the strings of the pieces in the build are listed.
 */
public final class PromotionStrings {
    public static int strings_promotion_discount_is_end = R.string.strings_promotion_discount_is_end;
    public static int strings_promotion_discount_click_back_to_previous_page = R.string.strings_promotion_discount_click_back_to_previous_page;
    public static int strings_promote_reward_points_activity_title = R.string.strings_promote_reward_points_activity_title;
    public static int strings_promote_promote_activity_title = R.string.strings_promote_promote_activity_title;
    public static int promotion_has_not_yet_begun = R.string.promotion_has_not_yet_begun;
}
