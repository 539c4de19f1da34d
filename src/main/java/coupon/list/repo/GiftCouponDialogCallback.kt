/*
 * Feeds a status-message event to a dialog. The message text and the confirm action both come from
 * the event's status cast to the Success type, and confirm navigates to that coupon's detail
 * route.
 */
package coupon.list.repo

import app.intent.RouteFactory
import coupon.dialog.UsingStartDialog
import state.CouponStatus.Success as GiftCouponMessage
import coupon.list.compose.CouponListEvent.StatusMessage

internal class GiftCouponDialogCallback(
  val item: StatusMessage,
  val presenter: CouponMainViewModelBinding,
) : UsingStartDialog.DialogCallback {

  override val message: String = (item.status as GiftCouponMessage).message

  override fun doConfirmNavigation() {
    (item.status as GiftCouponMessage).run {
      RouteFactory.couponDetailRoute(couponId, "arg_from_direct_gift_coupon_list", count)
        .navigate(presenter.context, null)
    }
  }

  override fun dismiss() {
  }

}
