/*
 * Sends the ids of the given coupons to the member coupon service and returns the ids it reports
 * as transferred, or an empty list when none come back.
 */
package coupon.list.repo

import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.v2.Coupon

internal class FetchTransferredCouponIdsSuspend(
    private val repo: CouponListRepo,
    private val couponIds: List<Coupon>
) {
    suspend fun invoke(): List<*> {
        // Coupons whose couponId is null are dropped by mapNotNull before the request.
        return with(repo.memberCouponService.getTransferredCoupons(
            minAppVersion = AppConfig.minAppVersion,
            couponIds = couponIds.mapNotNull { it.couponId }
        )) {
            data?.couponIdList
        } ?: emptyList()
    }
}
