/*
 * Dagger factory that assembles a new CouponMainRepo on each get from a CouponService, an
 * ECouponStore, the coupon status repository, an int limit and UserPreferences, pulling each from
 * its provider in that order.
 */
package app.coupon.repo;

import app.coupon4.ECouponStore;
import app.resource.UserPreferences;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

public final class CouponServiceProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<CouponService> serviceProvider;
    public final javax.inject.Provider<ECouponStore> couponProvider;
    public final javax.inject.Provider<ECouponStatusRepository> listProvider;
    public final javax.inject.Provider<Integer> limitProvider;
    public final javax.inject.Provider<UserPreferences> userProvider;

    /**
     * listProvider is a CouponRepositoryProvider, so only one built with type 0 gives the
     * ECouponStatusRepository that get casts to; any other type fails that cast.
     */
    public CouponServiceProvider(javax.inject.Provider serviceProvider, javax.inject.Provider couponProvider, CouponRepositoryProvider listProvider, javax.inject.Provider limitProvider, javax.inject.Provider userProvider) {
        this.serviceProvider = serviceProvider;
        this.couponProvider = couponProvider;
        this.listProvider = listProvider;
        this.limitProvider = limitProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        Object service = this.serviceProvider.get();
        Object couponProvider = this.couponProvider.get();
        Object couponList = this.listProvider.get();
        // Because of unboxing, a null Integer from the provider throws NullPointerException here.
        int limit = this.limitProvider.get().intValue();

        UserPreferences userPreference = this.userProvider.get();


        return new CouponMainRepo((CouponService) service, (ECouponStore) couponProvider, (ECouponStatusRepository) couponList, limit, userPreference);
    }
}
