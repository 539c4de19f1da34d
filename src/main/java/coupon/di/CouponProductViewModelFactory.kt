/*
 * Provider that constructs a new CouponProductAdapter, imported as CouponProductHelper, on every
 * get call. It passes the source string, the view model store owner and the lifecycle owner pulled
 * from its three providers.
 */
package coupon.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.module.coupon.ui.product.CouponProductAdapter as CouponProductHelper
import javax.inject.Provider

class CouponProductViewModelFactory(val fromProvider: Provider<String>, val viewModelOwnerProvider: Provider<ViewModelStoreOwner>, val lifeCycleOwnerProvider: Provider<LifecycleOwner>) : Provider<Any> {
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
