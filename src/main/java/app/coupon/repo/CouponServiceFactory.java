/*
 * Dagger factory that builds a new CouponService on each get from an AppMigrationPrefs and an
 * ECouponStore, reading both from their providers each time.
 */
package app.coupon.repo;

import app.coupon4.ECouponStore;
import app.resource.AppMigrationPrefs;

import com.torlanix.module.coupon.service.CouponService;

public final class CouponServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<AppMigrationPrefs> apiProvider;

    public final javax.inject.Provider<ECouponStore> sessionProvider;


    public CouponServiceFactory(javax.inject.Provider<AppMigrationPrefs> apiProvider, javax.inject.Provider<ECouponStore> sessionProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // The prefs are read before the store, and both are fetched again on every get rather than
        // cached.
        Object api = this.apiProvider.get();
        Object session = this.sessionProvider.get();

        return new CouponService((AppMigrationPrefs) api, (ECouponStore) session);
    }
}
