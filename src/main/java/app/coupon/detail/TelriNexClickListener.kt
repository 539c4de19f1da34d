package app.coupon.detail

import android.view.View
import app.resources.StringIds
import app.route.webRoute
import app.telrinex.ReminderFragment
import com.torlanix.base.router.args.MyTelriNexArgs

/**
 * Click on the order reminder's order-list button (kind 3, the only kind the app makes; target a
 * ReminderFragment): opens the member's order list (the my-orders web page) and tracks it.
 */
class TelriNexClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as ReminderFragment
        webRoute(MyTelriNexArgs().toBundle(), "com.torlanix.base.router.args.MyTelriNex").navigate(fragment.activity, null)
        fragment.trackOrderAction(fragment.activity.getString(StringIds.fa_retail_store_delivery_trades_order_list))
    }
}
