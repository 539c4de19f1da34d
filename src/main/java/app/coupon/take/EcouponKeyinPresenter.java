package app.coupon.take;

/**
 * Presenter responsible for handling requests of coupons redeemption by keying in coupon code.
 */
public interface EcouponKeyinPresenter {

    /**
     * Check if user has logged in.
     *
     * @return Indicates whether user has logged in or not.
     */
    boolean isLoggedIn();

    /**
     * Submit coupon code.
     *
     * @param code The coupon code.
     */
    void submitCode(String code);
}
