package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.module.coupon.service.CouponService

/**
 * Keeps an item only when its ECouponTypeDef is not an excluded type.
 */
class ECouponTypeFilter : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		val item = it as ECouponListItem
		return !CouponService.isExcludedType(item.ECouponTypeDef)
	}

	companion object {
		val INSTANCE = ECouponTypeFilter()
	}
}
