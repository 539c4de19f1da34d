package app.widget2;

/** One row of the coupon list (a coupon, the count header, a spacer). */
public interface CouponListItem {
}
