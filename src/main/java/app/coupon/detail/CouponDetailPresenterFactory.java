/*
 * Injection provider that builds a fresh ECouponDetailPresenter on every get call. It pulls the
 * view, context, service, coupon and source ids, origin string and repository from their
 * providers. It then adds a new DisposableBag and a CouponCenterPrefs built from the same context,
 * so each presenter gets its own instances of those two.
 */
package app.coupon.detail;

import android.content.Context;

import app.errorhandling.DisposableBag;
import app.settings.CouponCenterPrefs;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

import javax.inject.Provider;

import java.util.Objects;

public final class CouponDetailPresenterFactory implements Provider {
    public final Provider<CouponMainRepo> repoProvider;
    public final Provider<Context> contextProvider;

    public final CouponDetailModule module;
    public final Provider<String> fromProvider;
    public final Provider<CouponService> serviceProvider;
    public final Provider<Long> couponIdProvider;
    public final Provider<Long> sourceIdProvider;

    public final Provider<CouponDetailView2> viewProvider;

    public CouponDetailPresenterFactory(CouponDetailModule couponDetailModule, Provider<CouponDetailView2> viewProvider, Provider<Context> contextProvider, Provider<CouponService> serviceProvider, Provider<Long> couponIdProvider, Provider<Long> sourceIdProvider, Provider<String> fromProvider, Provider<CouponMainRepo> repoProvider) {
        this.module = couponDetailModule;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.couponIdProvider = couponIdProvider;
        this.sourceIdProvider = sourceIdProvider;
        this.fromProvider = fromProvider;
        this.repoProvider = repoProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CouponDetailView2 view = this.viewProvider.get();
        Context context = this.contextProvider.get();
        CouponService service = this.serviceProvider.get();
        // Unboxing means a provider that returns null for either id throws NullPointerException
        // before any presenter is built.
        long couponId = this.couponIdProvider.get().longValue();
        long sourceId = this.sourceIdProvider.get().longValue();
        String from = this.fromProvider.get();
        CouponMainRepo couponAnalytics = this.repoProvider.get();
        // The module is only checked for null; no module method is called.
        Objects.requireNonNull(this.module);
        // The one context instance goes both to the presenter and to the prefs it receives.
        return new ECouponDetailPresenter(context, view, new DisposableBag(), service, couponId, sourceId, from, couponAnalytics, new CouponCenterPrefs(context));
    }
}
