package app.lanbetro

import android.view.View
import app.resources.StringIds
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode

/**
 * Click on the order reminder's expanded header (kind 3, the only kind the app makes; target a
 * ReminderFragment): collapses the reminder to its bar, lets the host go on, tracks the collapse.
 */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as ReminderFragment
        fragment.applyMode(ReminderMode.Collapse)
        fragment.closeHost()
        fragment.trackOrderAction(fragment.activity.getString(StringIds.fa_retail_store_delivery_trades_order_click_to_collapse))
    }
}
