/*
 * Fetches one page of the member's own coupons from the member coupon service, using the paging
 * info's offset and limit and the CouponFilterParams filters. Failures go through tryThrowError
 * with the member-coupon error code, and a return code other than API0001 throws
 * CouponV2Exception. The total count goes back into the paging info, and the page's list is
 * returned.
 */
package coupon.list.repo

import app.coupon5.PagingFetcher
import app.errorcode.tryThrowError
import app.settings.AppConfig
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.list.filter.CouponFilterParams

internal class FetchMemberCouponListSuspend(
    private val repo: CouponListRepo,
    private val request: CouponFilterParams
) {
    suspend fun invoke(scope: PagingFetcher.PagingInfo): List<*> {
        val data = tryThrowError(errorCode = repo.errorCodes.memberCouponList) {
            // The filters match the general list, but sendTypeList is always sent empty.
            with(repo.memberCouponService.getMemberCouponList(
                minAppVersion = AppConfig.minAppVersion,
                maxPageSize = AppConfig.maxPageSize,
                offset = scope.currentOffset,
                limit = scope.limit ,
                couponType = request.couponType,
                brandId = request.brandId,
                channelType = request.channel,
                channelId = request.channelId,
                sort = request.sort,
                sendTypeList = listOf(),
            )) {
                // API0001 marks a successful response
                if (returnCode != "API0001") throw CouponV2Exception(returnCode)
                data
            }
        }
        // A missing body resets the total count to 0.
        scope.totalCount = data?.totalCount ?: 0
        return data?.list ?: emptyList()
    }
}
