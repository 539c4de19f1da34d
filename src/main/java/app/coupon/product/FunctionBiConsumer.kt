/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction. It passes the status list first
 * and the coupon detail second, matching the order CategoryIdsFunction expects.
 */
package app.coupon.product

import app.coupon.product.CouponProductPresenter.CouponLoadResult
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import io.reactivex.functions.BiFunction

internal class FunctionBiConsumer(private val function: (ECouponMemberECouponStatusList, ECouponDetail) -> CouponLoadResult) : BiFunction<ECouponMemberECouponStatusList?, ECouponDetail?, CouponLoadResult> {

    override fun apply(p0: ECouponMemberECouponStatusList, p1: ECouponDetail): CouponLoadResult {
        return function(p0!!, p1!!)
    }
}
