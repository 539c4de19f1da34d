/*
 * Second step of coupon loading. It maps the detail's discount type to a coupon type, fetches the
 * member's status list for that type, and zips the list with the detail into a CouponLoadResult.
 */
package app.coupon.product

import app.coupon.product.CouponProductPresenter.CouponLoadResult
import app.coupon4.ECouponTypeMapper
import app.settings.CouponType2 as CouponType
import com.torlanix.data.model.ecoupon.ECouponDetail
import io.reactivex.Single

internal class CouponDetailFunction(
    private val viewModel: CouponProductPresenter,
    private val categoryIds: List<String>
) : (ECouponDetail) -> Single<CouponLoadResult> {

    override fun invoke(detail: ECouponDetail): Single<CouponLoadResult> {
        // Unknown discount types fall back to a plain e-coupon
        val pair = ECouponTypeMapper.fromDiscountTypeDef(detail.discountTypeDef)
            ?: CouponType.ECOUPON

        return viewModel.repo
            .getMemberECouponStatusList(
                viewModel.couponId, viewModel.memberId, pair
            )
            .zipWith(Single.just(detail), CategoryIdsFunction(categoryIds))
    }
}
