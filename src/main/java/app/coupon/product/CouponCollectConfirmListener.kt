/*
 * Dialog button handler that sets the fragment's shouldRefreshOnResume flag, then opens the login
 * route from the fragment's activity with no extra data.
 */
package app.coupon.product

import android.content.DialogInterface
import app.intent.RouteFactory
import com.torlanix.module.coupon.ui.product.CouponProductFragment

internal class CouponCollectConfirmListener(private val fragment: CouponProductFragment) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.shouldRefreshOnResume = true
        RouteFactory.loginMainRouteWith().navigate(fragment.activity, null)
    }
}
