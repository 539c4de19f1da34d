/*
 * Asks the coupon service whether one coupon is available and returns the response's data flag,
 * treating a missing flag as false.
 */
package coupon.list.repo

import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponType

internal class CheckCouponAvailableSuspend(private val repo: CouponListDataSource, private val couponId: Long, private val couponType: CouponType) {
    suspend fun invoke(): Boolean {
        return with(
            repo.couponService.getCouponAvailability(
                shopId = AppConfig.getMinAppVersion(),
                salePageId = couponId,
                queryBy = couponType
            )
        ) {
            // A null data value falls through to the elvis after the with block, giving false.
            data
        } ?: false
    }
}
