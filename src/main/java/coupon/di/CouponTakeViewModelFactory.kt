/*
 * Provider that builds a new CouponProductPresenter on each get call. It pulls the coupon service,
 * disposable bag, source string, start time and end time from their providers, and the repository
 * from CouponServiceProvider.
 */
package coupon.di

import app.coupon.product.CouponProductPresenter
import app.coupon.repo.CouponServiceProvider
import app.errorhandling.DisposableBag
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import javax.inject.Provider

class CouponTakeViewModelFactory(val couponManagerProvider: Provider<CouponService>, val disposableHelperProvider: Provider<DisposableBag>, val fromProvider: Provider<String>, val startTimeProvider: Provider<Long>, val endTimeProvider: Provider<Long>, val repoProvider: CouponServiceProvider) : Provider<Any> {
	override fun get(): Any {
		val manager: CouponService = couponManagerProvider.get()
		val compositeDisposableHelper: DisposableBag = disposableHelperProvider.get()
		val from: String = fromProvider.get()
		val startTime: Long = startTimeProvider.get()
		val endTime: Long = endTimeProvider.get()
		// The repository is cast to CouponMainRepo, so get throws ClassCastException if the
		// provider returns any other type.
		val repo: CouponMainRepo = repoProvider.get() as CouponMainRepo
		return CouponProductPresenter(manager, compositeDisposableHelper, from, startTime, endTime, repo)
	}
}
