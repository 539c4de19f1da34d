/*
 * Dialog button listener that finishes the given offline-use activity, whichever dialog or button
 * triggered it.
 */
package app.coupon.offline

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class FinishActivityListener(val activity: CouponOfflineUseActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface , i: Int) {
        activity.finish()
    }
}
