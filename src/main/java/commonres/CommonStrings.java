package commonres;

import app.resources.R;

/** Strings shared by several modules, as the coupon detail page imports them (commonres.CommonStrings). */
public final class CommonStrings {
    public static int coupon_branch_store = R.string.coupon_branch_store;
}
