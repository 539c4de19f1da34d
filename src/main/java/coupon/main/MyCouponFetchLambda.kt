/*
 * Supplies one page of member coupons to the pager. It runs MyCouponRequestLambda on the
 * repository's dispatcher through tryThrowError, stores the total count in the paging info, and
 * returns that page's list.
 */
package coupon.main

import app.coupon5.PagingFetcher
import app.errorcode.tryThrowError
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.data.model.ecoupon.v2.MemberCouponData
import telronex.TelroNexParams

class MyCouponFetchLambda(
    val repository: MyCouponRepo,
    val filter: TelroNexParams
) : suspend (PagingFetcher.PagingInfo) -> List<MemberCoupon> {

    override suspend fun invoke(pagingInfo: PagingFetcher.PagingInfo): List<MemberCoupon> {
        val dispatcher = repository.dispatcherProvider.dispatcher
        val data: MemberCouponData? = tryThrowError(
            dispatcher,
            MyCouponRequestLambda(
                repository = repository,
                pagingInfo = pagingInfo,
                filter = filter,
            )
        )
        // A null result sets the total to 0 and returns an empty list.
        pagingInfo.totalCount = data?.totalCount ?: 0
        return data?.list ?: emptyList()
    }
}
