/*
 * Coupon analytics that forwards each screen name straight to the global AnalyticsTracker.
 */
package coupon.di2;

import analytics.AnalyticsTracker;

import app.coupon.repo.CouponAnalytics;

public final class CouponTracker implements CouponAnalytics {
  @Override
  public void trackScreen(String screenName) {
    AnalyticsTracker.trackScreen(screenName);
  }
}
