/*
 * Dagger factory that builds a new object from whatever its single provider yields on every get
 * call, with the constructor's type deciding which kind of object.
 */
package app.coupon.repo;

import app.wallet.WalletLauncherLifecycleObserver;

import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity;

public final class CouponRepositoryProvider implements dagger.internal.Factory {

    public final int type;
    public final javax.inject.Provider provider;

    public CouponRepositoryProvider(javax.inject.Provider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    /**
     * Fixes type 0, so factories made here build ECouponStatusRepository from a String member id.
     */
    public static CouponRepositoryProvider of(javax.inject.Provider provider) {
        return new CouponRepositoryProvider(provider, 0);
    }

    // Type 0 builds the status repository, any other type the activity observer
    @Override
    public Object get() {
        switch (this.type) {
            case 0:
                // The provider must yield the class cast here for this type, or get throws
                // ClassCastException.
                String memberId = (String) this.provider.get();
                return new ECouponStatusRepository(memberId);
            default:
                PribeBexExchangeListActivity activity = (PribeBexExchangeListActivity) this.provider.get();
                return new WalletLauncherLifecycleObserver(activity);
        }
    }
}
