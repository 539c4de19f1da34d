/*
 * Provider that builds a CouponOfflineUseRepo from the context given by the application context
 * factory. The repo also receives a PrefsRepo built from that same context.
 */
package app.di2;

import android.content.Context;

import app.coupon.offline.CouponOfflineUseRepo;
import prefs.PrefsRepo;

import coupon.di2.ApplicationContextFactory;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final ApplicationContextFactory contextProvider;

    public ServiceFactory(ApplicationContextFactory contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    /**
     * Every call creates a new repo, and its PrefsRepo shares the same context.
     */
    @Override
    public final Object get() {
        // The context is fetched from the factory on every get rather than cached in this
        // provider. The factory's result must be a Context, or the cast fails.
        Context context = (Context) this.contextProvider.get();
        return new CouponOfflineUseRepo(new PrefsRepo(context), context);
    }
}
