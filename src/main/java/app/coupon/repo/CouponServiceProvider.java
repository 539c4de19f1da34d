package app.coupon.repo;

import app.coupon4.ECouponStore;
import app.resource.UserPreferences;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponService;

/**
 * Provider that assembles a CouponMainRepo from five injected providers on each get().
 */
public final class CouponServiceProvider implements kq.b_2 {

    public final mq.a_2<CouponService> serviceProvider;
    public final mq.a_2<ECouponStore> couponProvider;
    public final mq.a_2<ECouponStatusRepository> listProvider;
    public final mq.a_2<Integer> limitProvider;
    public final mq.a_2<UserPreferences> userProvider;

    /**
     * The list provider is a CouponRepositoryProvider, so it must be built with type 0 to yield
     * the ECouponStatusRepository cast in get().
     */
    public CouponServiceProvider(mq.a_2 serviceProvider, mq.a_2 couponProvider, CouponRepositoryProvider listProvider, mq.a_2 limitProvider, mq.a_2 userProvider) {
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
        // Unboxing means a null limit throws NullPointerException.
        int limit = this.limitProvider.get().intValue();

        UserPreferences userPreference = this.userProvider.get();


        // Each call builds a new repo; the constructor argument order must match CouponMainRepo.
        return new CouponMainRepo((CouponService) service, (ECouponStore) couponProvider, (ECouponStatusRepository) couponList, limit, userPreference);
    }
}
