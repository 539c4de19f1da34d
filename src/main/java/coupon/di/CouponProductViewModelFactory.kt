package coupon.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.module.coupon.ui.product.CouponProductAdapter as CouponProductHelper
import javax.inject.Provider
import javax.inject.Provider as LifecycleProvider
import javax.inject.Provider as ViewModelCreator

/**
 * Reads each provider on every get call, so each call builds a new CouponProductHelper.
 */
class CouponProductViewModelFactory(val fromProvider: ViewModelCreator<String>, val viewModelOwnerProvider: ViewModelCreator<ViewModelStoreOwner>, val lifeCycleOwnerProvider: LifecycleProvider<LifecycleOwner>) : Provider<Any> {
	override fun get(): Any {
		val from = fromProvider.get()
		val viewModelStoreOwner = viewModelOwnerProvider.get()
		val lifecycleOwner = lifeCycleOwnerProvider.get()

		return CouponProductHelper(
			from,
			viewModelStoreOwner,
			lifecycleOwner
		)
	}
}
