/*
 * Sends a click to one of three actions by clickType. It opens the point-swap relay web route from
 * a LoyaltyPointViewImpl's view context, tells a CouponBlockViewHolder's listener about the click,
 * or closes an EmployeeReferralCodePopup. The target must be the type that the chosen branch casts
 * to.
 */
package app.loyaltypoint

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.route.webRoute
import checksale.couponblock.CouponBlockViewHolder
import com.torlanix.referee.EmployeeReferralCodePopup

class ViewClickListener(@JvmField val target: Any, @JvmField val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val loyaltyPointView = target as LoyaltyPointViewImpl
                // The route gets an empty Bundle, so it carries no extra arguments.
                webRoute(Bundle(), "com.torlanix.base.router.args.PointSwapRelayWebView")
                    .navigate(loyaltyPointView.view.context, null)
            }
            1 -> {
                val couponBlock = target as CouponBlockViewHolder
                couponBlock.listener.onCouponBlockClick()
            }
            else -> {
                val popup = target as EmployeeReferralCodePopup
                val context = popup.context
                // restore the system default screen brightness before closing
                if (context != null && context is Activity) {
                    val attributes = context.window.attributes
                    attributes.screenBrightness = -1.0f
                    // The window only applies the new brightness once the changed attributes are
                    // assigned back to it.
                    context.window.attributes = attributes
                }
                popup.dismiss()
            }
        }
    }
}
