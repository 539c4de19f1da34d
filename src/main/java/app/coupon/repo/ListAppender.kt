/*
 * Appends each list it receives to the mutable list given at construction, whether it is called as
 * a plain function or as an Rx consumer.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import io.reactivex.functions.Consumer

class ListAppender(private val list: MutableList<ECouponListItem>) : Function1<Any?, Any?>, Consumer<List<ECouponListItem>> {
	override fun invoke(response: Any?): Any? {
		response as MutableList<out ECouponListItem>
		list.addAll(response)
		return Unit
	}

	/** As the Rx consumer of the filtered list. */
	override fun accept(response: List<ECouponListItem>) {
		invoke(response)
	}
}
