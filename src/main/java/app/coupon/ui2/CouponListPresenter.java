/*
 * Contract the coupon list screen drives: loading and binding coupons, a loading flag, the coupon
 * type and lifecycle hooks.
 */
package app.coupon.ui2;

import app.settings.CouponType2;
import vallelor.Coupon2;

public interface CouponListPresenter {
    void load();

    void bind(Coupon2 coupon);

    boolean isLoading();

    void setLoading(boolean loading);

    void release();

    CouponType2 getType();

    void onResume();

    void onStop();
}
