package app.coupon.detail;

import android.content.Context;

import app.coupon.module.ContextProvider;
import app.coupon.repo.CouponMainRepoProvider;
import app.errorhandling.DisposableBag;
import app.settings.CouponCenterPrefs;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

import di.Provider;

import inject.ViewModelCreator;

import java.util.Objects;

/**
 * Dependency provider that builds a new ECouponDetailPresenter from its injected parts on every
 * get call.
 */
public final class CouponDetailPresenterFactory implements Provider {
    public final ViewModelCreator<CouponMainRepo> repoProvider;
    public final ViewModelCreator<Context> contextProvider;

    public final CouponDetailModule module;
    public final ViewModelCreator<String> fromProvider;
    public final ViewModelCreator<CouponService> serviceProvider;
    public final ViewModelCreator<Long> couponIdProvider;
    public final ViewModelCreator<Long> sourceIdProvider;

    public final ViewModelCreator<CouponDetailView2> viewProvider;

    public CouponDetailPresenterFactory(CouponDetailModule couponDetailModule, ViewModelCreator<CouponDetailView2> viewModelCreator, ContextProvider viewModelCreator2, ViewModelCreator<CouponService> viewModelCreator3, ViewModelCreator<Long> viewModelCreator4, ViewModelCreator<Long> viewModelCreator5, ViewModelCreator<String> viewModelCreator6, CouponMainRepoProvider viewModelCreator7) {
        this.module = couponDetailModule;
        this.viewProvider = viewModelCreator;
        this.contextProvider = viewModelCreator2;
        this.serviceProvider = viewModelCreator3;
        this.couponIdProvider = viewModelCreator4;
        this.sourceIdProvider = viewModelCreator5;
        this.fromProvider = viewModelCreator6;
        this.repoProvider = viewModelCreator7;
    }

    @Override // di.Provider
    public final Object get() {
        CouponDetailView2 view = this.viewProvider.get();
        Context context = this.contextProvider.get();
        CouponService service = this.serviceProvider.get();
        // Unboxing throws NullPointerException if the provider yields a null id, so both ids are
        // required.
        long couponId = this.couponIdProvider.get().longValue();
        long sourceId = this.sourceIdProvider.get().longValue();
        String from = this.fromProvider.get();
        CouponMainRepo couponAnalytics = this.repoProvider.get();
        // The module holds no state used here, but a null module still fails fast before the
        // presenter is built.
        Objects.requireNonNull(this.module);
        // Each presenter gets its own DisposableBag and prefs, so nothing is shared between
        // instances.
        return new ECouponDetailPresenter(context, view, new DisposableBag(), service, couponId, sourceId, from, couponAnalytics, new CouponCenterPrefs(context));
    }
}
