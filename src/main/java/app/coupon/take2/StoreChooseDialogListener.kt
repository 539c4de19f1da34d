/*
 * Button listener for the collect-result dialog. For direct-gift-list and custom e-coupon types it
 * opens the coupon detail route with the collected coupon id, the slave id and a source tag. In
 * every case it then finishes the activity.
 */
package app.coupon.take2

import android.content.DialogInterface
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.take.CollectDialogState
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import app.intent.RouteFactory

class StoreChooseDialogListener(
    val activity: CouponStoreChooseActivity,
    val event: CollectDialogState,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (activity.arg.couponType) {
            CouponType.DIRECT_GIFT_COUPON_LIST -> {
                // These branches require event to be a CollectSuccessDialog, and the cast throws
                // for any other dialog state.
                val couponData = event as CollectDialogState.CollectSuccessDialog
                RouteFactory.couponDetailRoute(
                    couponData.couponId,
                    "arg_from_direct_gift_coupon_list",
                    couponData.slaveId
                ).navigate(activity, null)
            }
            CouponType.ECOUPON_CUSTOM -> {
                val couponData = event as CollectDialogState.CollectSuccessDialog
                RouteFactory.couponDetailRoute(
                    couponData.couponId,
                    "arg_from_ecoupon_custom",
                    couponData.slaveId
                ).navigate(activity, null)
            }
            else -> {
            }
        }
        // Runs after the when block, so any other coupon type only closes the screen.
        activity.finish()
    }
}
