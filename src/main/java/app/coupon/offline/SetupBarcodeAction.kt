/*
 * Hands barcode info to the activity's offline-use layout for display.
 */
package app.coupon.offline

import app.couponmodel.BarcodeInfo
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout

class SetupBarcodeAction(val activity: CouponOfflineUseActivity) : (BarcodeInfo?) -> Unit {
    /**
     * The barcode must not be null, since the !! throws NullPointerException.
     */
    override fun invoke(barcode: BarcodeInfo?) {
        (activity.offlineUseLayout.value as CouponOfflineUseLayout).setupBarcode(barcode!!)
    }
}
