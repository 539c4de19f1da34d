/*
 * Handles one click with one of four actions, chosen by type, and casts target to the kind that
 * action expects. The actions are the member zone settings route, a store's link opened in a VIEW
 * intent, navigation to a map location, or collapsing an order reminder. A target of the wrong
 * kind for its type fails the cast only when the click happens.
 */
package app.lanbetro

import android.content.Intent
import android.net.Uri
import android.view.View
import com.torlanix.pelsato.dotNet.CustomMapFragment
import o2ostore.StoreInfoView
import app.resources.StringIds
import route.memberZoneSettingRoute
import app.telrinex.ReminderFragment
import app.telrinex.ReminderMode

// The type selects which kind of target this click is handled for.
class ItemSwitchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val itemView = target as View
                memberZoneSettingRoute().navigate(itemView.context, null)
            }
            1 -> {
                val storeInfoView = target as StoreInfoView
                val link = storeInfoView.store.link
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(link)
                storeInfoView.context.startActivity(intent)
            }
            2 -> {
                val fragment = target as CustomMapFragment
                val selectedLocation = fragment.selectedLocation
                if (selectedLocation != null) {
                    fragment.startActivity(CustomMapFragment.createNavigationIntent(selectedLocation))
                } else {
                    // With nothing selected, the first entry of locationList is used, so the list
                    // must hold at least one location.
                    val firstLocation = fragment.locationList[0]
                    fragment.startActivity(CustomMapFragment.createNavigationIntent(firstLocation))
                }
            }
            else -> {
                // Every type other than 0, 1 and 2 lands here.
                val reminder = target as ReminderFragment
                // Collapses the reminder (applyMode redraws it) before the collapse click is tracked.
                reminder.applyMode(ReminderMode.Collapse)
                val string = reminder.activity.getString(StringIds.fa_retail_store_delivery_trades_order_click_to_collapse)
                reminder.trackOrderAction(string)
            }
        }
    }
}
