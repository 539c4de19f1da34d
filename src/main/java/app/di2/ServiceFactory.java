package app.di2;

import android.content.Context;

import app.coupon.offline.CouponOfflineUseRepo;
import repo.OfflineRepo;

import coupon.di2.ApplicationContextFactory;

import factory.Provider;

import inject.ViewModelCreator;

public final class ServiceFactory implements Provider {
    public final ViewModelCreator<Context> contextProvider;

    public ServiceFactory(ApplicationContextFactory contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    /**
     * Every call creates a new repo, and its OfflineRepo shares the same context.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new CouponOfflineUseRepo(new OfflineRepo(context), context);
    }
}
