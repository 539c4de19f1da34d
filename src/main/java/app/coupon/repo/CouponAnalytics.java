package app.coupon.repo;

/** The coupon screens' analytics: the screen views they report (coupon.di2.CouponTracker sends them). */
public interface CouponAnalytics {
    void trackScreen(String screenName);
}
