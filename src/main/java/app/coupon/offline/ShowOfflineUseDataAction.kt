/*
 * Renders loaded offline-use data: a non-null value hides the progress bar and fills the layout,
 * and a null value leaves the screen unchanged.
 */
package app.coupon.offline

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

class ShowOfflineUseDataAction(val activity: CouponOfflineUseActivity) : (CouponOfflineUseDisplayData?) -> Unit {
    override fun invoke(displayData: CouponOfflineUseDisplayData?) {
        displayData?.let {
            activity.apply {
                hideProgressBar()
                val contentView = (offlineUseLayout.value as CouponOfflineUseLayout)
                // The verified listener is read from the coupon setting's verify config on each
                // call, not cached.
                contentView.setupData(
                    displayData = it,
                    verifiedListener = this.couponSetting.verifyConfig.getVerifiedListener()
                )
            }
        }
    }
}
