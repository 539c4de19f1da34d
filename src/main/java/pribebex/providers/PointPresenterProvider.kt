package pribebex.providers

import app.errorhandling.DisposableBag
import com.torlanix.module.coupon.service.CouponMainRepo
import dagger.internal.Factory
import javax.inject.Provider
import pribebex.listeners.CouponRepo

/** Builds the points-exchange list's data side: the coupon repo from [serviceProvider], calls kept in the screen's bag. */
class PointPresenterProvider(
    private val activityProvider: Provider<*>,
    private val serviceProvider: Provider<*>,
    private val lifecycleProvider: Provider<DisposableBag>,
) : Factory<CouponRepo> {
    override fun get(): CouponRepo =
        CouponRepo(serviceProvider.get() as CouponMainRepo, lifecycleProvider.get().disposables)
}
