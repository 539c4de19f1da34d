/*
 * Turns a click into a coupon detail request on the owner holder's listener, passing the coupon id
 * and type of the wrapped item.
 */
package app.ralrenia.ui

import android.view.View
import app.ralrenia.model.CouponItem

class CouponCheckClickListener(
  private val owner: SelectableCouponViewHolder,
  private val wrapper: CouponItem
) : View.OnClickListener {

  override fun onClick(v: View) {
    // The cast throws ClassCastException if the wrapped item is not a CouponItem.CouponItem.
    owner.listener.onCouponDetailClick(
            (wrapper as CouponItem.CouponItem).couponId,
            wrapper.couponType)
  }
}
