/*
 * Passes non-null verified coupon info to the activity's offline-use layout and ignores null
 * values.
 */
package app.coupon.offline

import app.couponmodel.CouponVerifiedInfo
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout

class SetVerifiedInfoAction(val activity: CouponOfflineUseActivity) : (CouponVerifiedInfo?) -> Unit {
    override fun invoke(info: CouponVerifiedInfo?) {
        // offlineUseLayout.value must hold a CouponOfflineUseLayout, or the cast throws.
        info?.let {
            (activity.offlineUseLayout.value as CouponOfflineUseLayout).setCouponVerifiedInfo(it)
        }
    }
}
