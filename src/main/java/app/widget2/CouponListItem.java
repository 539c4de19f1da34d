package app.widget2;

/** One row of the coupon list (a coupon, the count header, a spacer). */
public interface CouponListItem {
    /** The row's view type in the list's adapter (app.coupon.ui2.CouponListAdapter). */
    int getViewType();
}
