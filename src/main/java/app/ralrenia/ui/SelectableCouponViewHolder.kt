/*
 * Binds a regular e-coupon row from a CouponItem.CouponItem. It fills the shared texts and expiry
 * line, disables the checkbox when an unusable alarm is present, and wires up the detail and
 * checkbox clicks.
 */
package app.ralrenia.ui

import android.view.View
import app.countdown.CountdownObserver
import app.ralrenia.adapter.CouponActions.CouponListener
import app.ralrenia.model.CouponItem
import app.login.callbacks.ClickDispatcher
import app.resources.R as CmsR
import app.shoppingcart.service.R

class SelectableCouponViewHolder(
    view: View,
    val listener: CouponListener,
    countdownManager: CountdownObserver
) : CouponItemViewHolder(view, countdownManager) {

  override fun bind(wrapper: CouponItem) {
    // A different item type returns early and leaves the previous content in place.
    wrapper as? CouponItem.CouponItem ?: return
    couponCheckBox.isChecked = wrapper.isChecked
    typeIcon.text = context.getString(CmsR.string.icon_my_coupon)
    typeText.text = context.getString(R.string.shoppingcart_ecoupon)
    titleText.text = wrapper.title
    tagText.text = wrapper.tag
    displayText.text = wrapper.display
    ruleText.text = wrapper.rule
    updateExpireTime(wrapper.expireTime)
    // An empty alarm hides the alarm layout and re-enables the checkbox, which undoes the state
    // from any earlier bind.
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
    checkDetailText.setOnClickListener(CouponCheckClickListener(this, wrapper))
    // The checkbox click goes to ClickDispatcher with kind 1 and this holder, not to a listener
    // class in this package.
    couponCheckBox.setOnClickListener(ClickDispatcher(1, this, wrapper))
  }
}
