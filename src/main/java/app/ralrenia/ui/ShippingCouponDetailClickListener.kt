/*
 * Turns a detail-text click into a shipping coupon detail request on the owner's listener, passing
 * the EcouponItem's id and type.
 */
package app.ralrenia.ui

import android.view.View
import app.ralrenia.model.CouponItem

class ShippingCouponDetailClickListener(
  private val owner: ShippingCouponViewHolder,
  private val wrapper: CouponItem
) : View.OnClickListener {

  override fun onClick(v: View) {
    owner.listener.onShippingCouponDetailClick(
            (wrapper as CouponItem.EcouponItem).couponId,
            wrapper.couponType)
  }
}
