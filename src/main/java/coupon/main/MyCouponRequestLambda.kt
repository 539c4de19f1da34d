/*
 * Performs one member-coupon fetch for the current page window and filter, and returns the data
 * only when the response carries the expected return code.
 */
package coupon.main

import app.coupon5.PagingFetcher
import com.torlanix.data.model.ecoupon.v2.MemberCouponData
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import app.settings.AppConfig
import telronex.TelroNexParams

class MyCouponRequestLambda(
    val repository: MyCouponRepo,
    val pagingInfo: PagingFetcher.PagingInfo,
    val filter: TelroNexParams
) : suspend () -> MemberCouponData? {
    override suspend operator fun invoke(): MemberCouponData? {
        // Offset and limit come from pagingInfo, and each filter field maps onto one query
        // parameter. couponIds is always empty, so no specific coupons are requested.
        val response = repository.couponService.fetchMemberCoupons(
            appVersion = AppConfig.getMinAppVersion(),
            pageSize = AppConfig.getMaxPageSize(),
            offset = pagingInfo.currentOffset,
            limit = pagingInfo.limit,
            filterType = filter.couponType,
            filterTargetId = filter.customTypeId,
            filterChannel = filter.channel,
            dataId = filter.customCatalogId,
            sort = filter.sort,
            couponIds = emptyList(),
        )
        // Any other return code is thrown as CouponV2Exception carrying that code. A matching code
        // can still return null data.
        return if (response.returnCode == "API0001") {
            response.data
        } else {
            throw CouponV2Exception(response.returnCode)
        }
    }
}
