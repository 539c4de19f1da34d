/*
 * Carries the data for one coupon block row and answers SalePageCounts with fixed values:
 * groupIndex is 14dp converted to pixels for the app context, and maxQuantity is the constant 9.
 */
package checksale.couponblock

import app.cart.coupon.CouponUsage
import app.resource.AppContextHolder
import session.SalePageCounts
import app.widget.DimenUtils

data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: List<CouponUsage>,
    val isAllowClaimAllCoupon: Boolean,
    val unClaimedCouponCount: Int
) : SalePageCounts {

    private val viewType = 9
    private val textSize = DimenUtils.dpToPx(AppContextHolder.context, 14f)

    override val groupIndex: Int get() {
        return textSize
    }

    override val maxQuantity: Int get() {
        return viewType
    }

}
