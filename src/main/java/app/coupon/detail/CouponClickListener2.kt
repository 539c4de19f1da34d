package app.coupon.detail

import android.view.View
import app.resources.StringIds
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode

/**
 * Click on the order reminder's collapsed bar (kind 3, the only kind the app makes; target a
 * ReminderFragment): expands the reminder and tracks the expand.
 */
class CouponClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as ReminderFragment
        fragment.applyMode(ReminderMode.Expand)
        fragment.trackOrderAction(fragment.activity.getString(StringIds.fa_retail_store_delivery_trades_order_click_to_expand))
    }
}
