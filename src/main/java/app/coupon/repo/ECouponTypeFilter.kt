package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.module.coupon.service.CouponService
import io.reactivex.functions.Predicate

/**
 * Keeps an item only when its ECouponTypeDef is not an excluded type.
 */
class ECouponTypeFilter : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		val item = it as ECouponListItem
		return !CouponService.isExcludedType(item.ECouponTypeDef)
	}

	/** The filter as an Rx predicate (ECouponListFilter passes the class's companion to filter). */
	companion object : Predicate<ECouponListItem> {
		val INSTANCE = ECouponTypeFilter()

		override fun test(item: ECouponListItem): Boolean = INSTANCE.invoke(item) as Boolean
	}
}
