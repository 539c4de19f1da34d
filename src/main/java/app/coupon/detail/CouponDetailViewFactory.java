/*
 * Injection provider that creates a new CouponDetailView2 from the provided activity on each get
 * call. It sets the analytics object and origin string on the view before returning it. The module
 * is only checked for null and plays no other part in building the view.
 */
package app.coupon.detail;

import android.app.Activity;

import app.coupon.repo.CouponAnalytics;

import javax.inject.Provider;

import java.util.Objects;

public final class CouponDetailViewFactory implements Provider {
    public final Provider<CouponAnalytics> analyticsProvider;

    public final CouponDetailModule module;
    public final Provider<String> fromProvider;

    public final Provider<Activity> activityProvider;

    public CouponDetailViewFactory(CouponDetailModule couponDetailModule, Provider<Activity> viewModelCreator, Provider<CouponAnalytics> viewModelCreator2, Provider<String> viewModelCreator3) {
        this.module = couponDetailModule;
        this.activityProvider = viewModelCreator;
        this.analyticsProvider = viewModelCreator2;
        this.fromProvider = viewModelCreator3;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Activity activity = this.activityProvider.get();
        CouponAnalytics analytics = this.analyticsProvider.get();
        String from = this.fromProvider.get();
        Objects.requireNonNull(this.module);
        // Analytics and origin are set after construction, so the constructor itself runs without
        // them.
        CouponDetailView2 view = new CouponDetailView2(activity);
        view.setCouponAnalytics(analytics);
        view.setFrom(from);
        return view;
    }
}
