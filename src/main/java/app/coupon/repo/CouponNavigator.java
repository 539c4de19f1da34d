package app.coupon.repo;

/** The coupon module's navigation binding (coupon.di2.CouponRouter); it declares no members of its own. */
public interface CouponNavigator {
}
