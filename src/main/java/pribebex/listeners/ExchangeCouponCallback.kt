package pribebex.listeners

import android.view.View
import app.dialog.AlertDialogHelper
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import coupon.dialog.ValleLorDialog
import vallelor.Coupon2
import vallelor.ValleLorPoint

/**
 * The points-exchange list's answer to one exchange ([useChannel] is the channel's name as sent):
 * on success the coupon becomes the member's copy and the server's message shows; a refused exchange
 * shows the server's message and reloads the points; any other failure offers a reload.
 */
class ExchangeCouponCallback(
    val presenter: PointLoader,
    val coupon: Coupon2,
    val useChannel: String
) : ExchangeListener.Callback {

    private val activity: PribeBexExchangeListActivity
        get() = presenter.view as PribeBexExchangeListActivity

    override fun onSuccess(result: ValleLorPoint) {
        val activity = activity
        activity.progressBar2.visibility = View.GONE
        coupon.memberCouponId = result.SlaveId
        when (CouponService.UseChannel.values().firstOrNull { it.name == useChannel }) {
            CouponService.UseChannel.Online -> {
                coupon.onlineUsable = true
                coupon.offlineUsable = false
            }
            CouponService.UseChannel.Offline -> {
                coupon.onlineUsable = false
                coupon.offlineUsable = true
            }
            else -> {}
        }
        // The result dialog: continue (reload the list) or the member's coupons; a gift coupon
        // offers its detail or the cart.
        ValleLorDialog(
            activity,
            coupon,
            PointExchangeCallback(activity),
            PointExchangeGiftCallback(activity, coupon, result.DialogMessage ?: ""),
        ).showResultDialog()
    }

    override fun onError(error: Throwable) {
        val activity = activity
        activity.progressBar2.visibility = View.GONE
        if (error is ExchangeCouponException) {
            AlertDialogHelper.showMessageDialog(activity, error.errorMessage, null)
            presenter.loadPoints()
        } else {
            activity.showLoadError()
        }
    }
}
