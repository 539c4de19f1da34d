/*
 * Single click listener that picks its action from the integer type and casts data and target to
 * match. Type 0 navigates to a content route from a string key, and type 1 reports a coupon
 * selection through the view holder's listener. Any other type forwards the click to an optional
 * listener and then toggles an expandable pay-type item.
 */
package app.login.callbacks

import android.view.View
import app.ralrenia.ui.SelectableCouponViewHolder
import app.ralrenia.model.CouponItem
import app.paytype.PayTypeExpandableItem
import app.route.contentRedirectRouteFull
import com.torlanix.module.login.fragments.LoginSimpleFragment

class ClickDispatcher(val type: Int, val data: Any?, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The casts are unchecked, so data or target of a type other than the one the branch
        // expects throws ClassCastException at click time.
        when (type) {
            0 -> {
                val routeEntryKey = data as String
                val fragment = target as LoginSimpleFragment
                contentRedirectRouteFull(routeEntryKey).navigate(fragment.activity, null)
            }
            1 -> {
                val viewHolder = data as SelectableCouponViewHolder
                val item = target as CouponItem
                val coupon = item as CouponItem.CouponItem
                viewHolder.listener.onCouponSelected(
                    coupon.couponId,
                    coupon.couponType
                )
            }
            else -> {
                val listener = (data as View.OnClickListener?)
                val parentItem = target as PayTypeExpandableItem
                listener?.onClick(v)
                // An item that is not expandable still forwards the click but keeps its state.
                if (parentItem.expandable) {
                    if (parentItem.expanded) {
                        parentItem.collapse()
                    } else {
                        parentItem.expand()
                    }
                }
            }
        }
    }
}
