package app.coupon.detail

import android.view.View
import app.resources.StringIds
import app.route.webRoute
import app.telrinex.ReminderFragment
import com.torlanix.base.router.args.MyTelriNexArgs
import uikit.CancelBtnClickListener

/**
 * Click on the order reminder's order-list button (kind 3; target a
 * ReminderFragment): opens the member's order list (the my-orders web page) and tracks it.
 * Kind 1 (target a DeliveryCountViewHolder): the member zone's trades row's button opens the same order list.
 * Kind 0 (target a CouponDetailView2): a guest's "log in to see details" on a coupon offered for
 * points asks the shopper to log in (CancelBtnClickListener kind 2).
 */
class TelriNexClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            CancelBtnClickListener(target as CouponDetailView2, 2).onClick(v)
            return
        }
        if (kind == 1) {
            // the member zone's trades row (DeliveryCountViewHolder): the member's order list
            val holder = target as app.lanbetro.DeliveryCountViewHolder
            webRoute(MyTelriNexArgs().toBundle(), "com.torlanix.base.router.args.MyTelriNex").navigate(holder.itemView.context, null)
            return
        }
        val fragment = target as ReminderFragment
        webRoute(MyTelriNexArgs().toBundle(), "com.torlanix.base.router.args.MyTelriNex").navigate(fragment.activity, null)
        fragment.trackOrderAction(fragment.activity.getString(StringIds.fa_retail_store_delivery_trades_order_list))
    }
}
