package app.coupon.repo;

import app.coupon4.ECouponStore;
import app.resource.AppMigrationPrefs;

import com.torlanix.module.coupon.service.CouponService;

/**
 * Provider building a new CouponService from the preferences and coupon store on every get().
 */
public final class CouponServiceFactory implements kq.b_2 {

    public final mq.a_2<AppMigrationPrefs> apiProvider;

    public final mq.a_2<ECouponStore> sessionProvider;


    public CouponServiceFactory(mq.a_2<AppMigrationPrefs> apiProvider, mq.a_2<ECouponStore> sessionProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        Object api = this.apiProvider.get();
        Object session = this.sessionProvider.get();

        // Both casts fail with ClassCastException if the providers yield other types.
        return new CouponService((AppMigrationPrefs) api, (ECouponStore) session);
    }
}
