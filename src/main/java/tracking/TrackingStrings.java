package tracking;

import app.resources.R;

/** Tracking names the points-exchange list reports its page view with. */
public final class TrackingStrings {
    public static int fa_loyaltyPoint_to_ECoupon_list = R.string.fa_loyaltyPoint_to_ECoupon_list;

    private TrackingStrings() {
    }
}
