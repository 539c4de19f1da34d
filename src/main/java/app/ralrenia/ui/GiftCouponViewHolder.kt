/*
 * Binds a gift coupon row: it fills the shared texts, sets up the expiry line, sets the
 * unusable-alarm state and attaches the detail and check click handlers.
 */
package app.ralrenia.ui

import android.view.View
import app.countdown.CountdownObserver
import app.ralrenia.adapter.CouponActions.CouponListener
import app.ralrenia.model.CouponItem
import app.resources.R as CmsR
import app.shoppingcart.service.R

class GiftCouponViewHolder(
    view: View,
    val listener: CouponListener,
    countdownManager: CountdownObserver
) : CouponItemViewHolder(view, countdownManager) {

  override fun bind(wrapper: CouponItem) {
    // A different item type returns early and leaves whatever the previous bind showed.
    wrapper as? CouponItem.GiftCouponItem ?: return
    couponCheckBox.isChecked = wrapper.isChecked
    typeIcon.text = context.getString(CmsR.string.icon_my_coupon)
    typeText.text = context.getString(R.string.shopping_cart_gift_coupon)
    titleText.text = wrapper.title
    tagText.text = wrapper.tag
    displayText.text = wrapper.display
    ruleText.text = wrapper.rule
    updateExpireTime(wrapper.expireTime)
    // Both branches set visibility and enabled state, because a reused holder may still show the
    // last coupon's alarm. A non-empty alarm blocks checking.
    wrapper.unusableAlarm.also { alarm ->
      if (alarm.isNotEmpty()) {
        couponExpireText.visibility = View.VISIBLE
        alarmText.text = alarm
        couponCheckBox.isEnabled = false
      } else {
        couponExpireText.visibility = View.GONE
        couponCheckBox.isEnabled = true
      }
    }
    // Kind 0 sends a detail click for this gift coupon, including its detailKey.
    checkDetailText.setOnClickListener(
            DispatchingClickListener(0, this, wrapper)
    )
    couponCheckBox.setOnClickListener(GiftCouponCheckClickListener(this, wrapper))
  }

}
