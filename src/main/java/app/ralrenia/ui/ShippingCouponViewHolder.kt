/*
 * Binds a shipping coupon row from an EcouponItem. It fills the shared texts and expiry line, sets
 * the alarm state, and sends detail and check clicks to the shipping-specific listeners.
 */
package app.ralrenia.ui

import android.view.View
import app.countdown.CountdownObserver
import app.ralrenia.adapter.CouponActions.CouponListener
import app.ralrenia.model.CouponItem
import app.resources.R as CmsR
import app.shoppingcart.service.R

class ShippingCouponViewHolder(
    view: View,
    val listener: CouponListener,
    countdownManager: CountdownObserver
) : CouponItemViewHolder(view, countdownManager) {

  override fun bind(wrapper: CouponItem) {
    // A different item type returns early, so that row keeps its earlier content.
    wrapper as? CouponItem.EcouponItem ?: return
    couponCheckBox.isChecked = wrapper.isChecked
    typeIcon.text = context.getString(CmsR.string.icon_my_coupon)
    typeText.text = context.getString(R.string.shopping_cart_shipping_coupon)
    titleText.text = wrapper.title
    tagText.text = wrapper.tag
    displayText.text = wrapper.display
    ruleText.text = wrapper.rule
    updateExpireTime(wrapper.expireTime)
    // A non-empty alarm shows the alarm and disables the checkbox. Otherwise the alarm is hidden
    // and the checkbox is enabled, so reused holders are reset.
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
    // Both listeners keep this holder and the item, so each click reports the coupon that was
    // bound last.
    checkDetailText.setOnClickListener(ShippingCouponDetailClickListener(this, wrapper))
    couponCheckBox.setOnClickListener(ShippingCouponCheckClickListener(this, wrapper))
  }

}
