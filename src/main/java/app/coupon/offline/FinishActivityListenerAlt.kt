/*
 * Dialog button listener that finishes the given offline-use activity; the dialog and button index
 * are ignored.
 */
package app.coupon.offline

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class FinishActivityListenerAlt(val activity: CouponOfflineUseActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface , i: Int) {
        activity.finish()
    }
}
