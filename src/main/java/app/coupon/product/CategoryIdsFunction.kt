/*
 * Zip combiner that packs a member status list, a coupon detail and the id list fixed at
 * construction into one CouponLoadResult, with the detail first and the status list second.
 */
package app.coupon.product

import app.coupon.product.CouponProductPresenter.CouponLoadResult
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList

internal class CategoryIdsFunction(private val categoryIds: List<String>) : (ECouponMemberECouponStatusList, ECouponDetail) -> CouponLoadResult {

    override fun invoke(
        couponStatusList: ECouponMemberECouponStatusList,
        details: ECouponDetail
    ): CouponLoadResult {
        return CouponLoadResult(details, couponStatusList, categoryIds)
    }
}
