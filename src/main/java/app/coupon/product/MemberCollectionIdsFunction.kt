/*
 * First step of coupon loading. It takes the member's collection ids, fetches the coupon detail
 * for the presenter's coupon and member, and passes both on to CouponDetailFunction.
 */
package app.coupon.product

import app.coupon.product.CouponProductPresenter.CouponLoadResult
import io.reactivex.Single

internal class MemberCollectionIdsFunction(
    private val viewModel: CouponProductPresenter
) : (List<String>) -> Single<CouponLoadResult> {

    override fun invoke(memberCollectionIds: List<String>): Single<CouponLoadResult> {
        return viewModel.repo.getECouponDetail(
            viewModel.couponId,
            viewModel.memberId
        ).flatMap(CouponDetailFunction(viewModel, memberCollectionIds))
    }
}
