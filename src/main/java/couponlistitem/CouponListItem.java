package couponlistitem;

/** A row of the coupon module's list view: a coupon list row (app.widget2.CouponListItem) under the name that view imports. */
public interface CouponListItem extends app.widget2.CouponListItem {
}
