/*
 * Fetches one page of the general coupon list, taking the offset and limit from the paging info
 * and the filters from CouponFilterParams. The request runs inside tryThrowError with the
 * coupon-list error code, and any return code other than API0001 throws CouponV2Exception. After a
 * successful call, the total count is written back into the paging info and the page's items are
 * returned.
 */
package coupon.list.repo

import app.coupon5.PagingFetcher
import app.errorcode.tryThrowError
import app.settings.AppConfig
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.list.filter.CouponFilterParams

internal class FetchCouponListSuspend(
    private val repo: CouponListRepo,
    private val request: CouponFilterParams
) {
    suspend fun invoke(scope: PagingFetcher.PagingInfo): List<*> {
        val data = tryThrowError(errorCode = repo.errorCodes.couponList) {
            with(repo.couponService.getCouponList(
                minAppVersion = AppConfig.minAppVersion,
                maxPageSize = AppConfig.maxPageSize,
                offset = scope.currentOffset,
                limit = scope.limit,
                couponType = request.couponType,
                brandId = request.brandId,
                channelType = request.channel,
                channelId = request.channelId,
                sort = request.sort
            )) {
                // API0001 marks a successful response
                if (returnCode != "API0001") throw CouponV2Exception(returnCode)
                data
            }
        }
        // A null body sets totalCount to 0 rather than keeping the earlier value.
        scope.totalCount = data?.totalCount ?: 0
        // Callers get an empty list, never null, when the body or its list is missing.
        return data?.list ?: emptyList()
    }
}
