/*
 * Re-exposes seven of app.resources.R's string ids as static fields, so code importing
 * shared.StringResources resolves the same texts; each field takes its R.string value once, when
 * the class is first initialized.
 */
package shared;

import app.resources.R;

/** The coupon module's list texts, as its view imports them (shared.StringResources). */
public final class StringResources {
    public static int coupon_claim_all_coupon_popup_title = R.string.coupon_claim_all_coupon_popup_title;
    public static int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
    public static int coupon_claim_all_coupon = R.string.coupon_claim_all_coupon;
    public static int ecoupon_dialog_promotion_i_know = R.string.ecoupon_dialog_promotion_i_know;
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int coupon_receive_success = R.string.coupon_receive_success;
    public static int ok = R.string.ok;
}
