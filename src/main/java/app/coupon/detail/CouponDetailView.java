/*
 * Contract for the object the detail view keeps as its presenter. It covers closing the panel,
 * reading the point balance and whether exchange is possible, and showing a coupon, its code, or
 * its use on a given channel.
 */
package app.coupon.detail;

import io.reactivex.annotations.NonNull;

import com.torlanix.module.coupon.service.CouponService;

import vallelor.Coupon2;

import java.math.BigDecimal;

public interface CouponDetailView {
    void dismissPanel();

    BigDecimal getPointBalance();

    Boolean isExchangeable();

    void showCoupon(Coupon2 coupon2);

    void showCouponCode(Coupon2 coupon2);

    void showCouponUse(@NonNull Coupon2 coupon2, @NonNull CouponService.UseChannel couponUseInfo);
}
