package app.bundle

import android.view.View
import app.resources.StringIds
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode

/**
 * Click on the order reminder's close icon, shown once the order is final (kind 2, the only kind
 * the app makes; target a ReminderFragment): dismisses the reminder, lets the host go on, tracks it.
 */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as ReminderFragment
        fragment.applyMode(ReminderMode.Dismiss)
        fragment.closeHost()
        fragment.trackOrderAction(fragment.activity.getString(StringIds.fa_retail_store_delivery_trades_order_click_to_close))
    }
}
