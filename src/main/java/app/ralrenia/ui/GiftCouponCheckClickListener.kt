/*
 * Turns a checkbox click into a gift coupon check on the owner's listener, passing the gift
 * coupon's id and type.
 */
package app.ralrenia.ui

import android.view.View
import app.ralrenia.model.CouponItem

class GiftCouponCheckClickListener(
  private val owner: GiftCouponViewHolder,
  private val wrapper: CouponItem
) : View.OnClickListener {

  override fun onClick(v: View) {
    owner.listener.onGiftCouponCheck(
            (wrapper as CouponItem.GiftCouponItem).couponId,
            wrapper.couponType)
  }
}
