/*
 * On any dialog button, stores the coupon id (when not null) under a pending-coupon preference
 * key, then opens the login route.
 */
package coupon.list.repo

import android.content.DialogInterface
import app.intent.RouteFactory

internal class PickDateClickListener(
  private val couponId: Long?,
  private val owner: CouponMainViewModelBinding,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    with(owner) {
      couponId?.let { viewModel.repo.prefs.preferences.edit().putLong("com.torlanix.module.coupon.pending_coupon_id", it).apply() }
      RouteFactory.loginMainRouteWith().navigate(context, null)
    }
  }
}
