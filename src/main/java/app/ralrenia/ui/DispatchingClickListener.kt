/*
 * Handles clicks by an integer kind; the expected types of the untyped target and payload depend
 * on that kind.
 */
package app.ralrenia.ui

import android.view.View
import android.widget.TextView
import app.ralrenia.model.CouponItem
import app.route.calteLinWebRoute
import app.intent.RouteFactory

// kind 0: gift coupon detail click; otherwise opens the route for the given string.
class DispatchingClickListener(
  val kind: Int,
  val target: Any?,
  val payload: Any?
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      // Kind 0 casts target to GiftCouponViewHolder and payload to GiftCouponItem, and throws
      // ClassCastException if either does not match.
      0 -> (target as GiftCouponViewHolder).listener.onGiftCouponDetailClick(
              (payload as CouponItem.GiftCouponItem).couponId,
              payload.couponType,
              payload.detailKey)
      else -> RouteFactory.calteLinWebRoute(
              (target as String), false
      ).navigate((payload as TextView).context, null)
    }
  }

}
