/*
 * Sends a click to one of five actions chosen by clickType, and casts target to the type that
 * action needs. A target of the wrong type throws ClassCastException. Values 0 to 3 open the
 * exchange list route, close the offline coupon screen, forward to EvmeVioLayout.onCalculateClick,
 * or run a stored function. Any other value expands or forwards a product filter tag group.
 */
package app.loyaltypoint

import android.view.View
import app.navigation.ToastUtils
import app.productfilter.tag.ProductFilterTagGroupHeaderViewHolder
import app.routing.RouteDestinationIds
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.torlanix.nineyirouter.NyRouter
import coupon.util.CouponStrings

class MultiActionClickListener(@JvmField val target: Any, @JvmField val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val loyaltyPointView = target as LoyaltyPointViewImpl
                NyRouter.Companion.build(RouteDestinationIds.routingPribeBexExchangeListActivity)
                    .navigate(loyaltyPointView.fragment.context, null)
            }
            1 -> {
                val activity = target as CouponOfflineUseActivity
                // The redemption toast appears only when the coupon is already redeemed, but the
                // back press below runs either way.
                if (activity.viewModel().redeemState.isRedeemed()) {
                    ToastUtils.show(view!!.context, activity.getString(CouponStrings.redeem_completed))
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> EvmeVioLayout.onCalculateClick(target as EvmeVioLayout)
            // For clickType 3 the target must be a function with no arguments, and its result is
            // thrown away.
            3 -> (target as Function0<*>).invoke()
            else -> {
                val viewHolder = target as ProductFilterTagGroupHeaderViewHolder
                val tagGroup = viewHolder.tagGroup
                // a collapsed group is expanded first; otherwise the click is forwarded
                if (tagGroup.isCollapsed) {
                    viewHolder.setExpanded(true)
                    // This sets both the holder's expanded view and the group's isCollapsed flag,
                    // so the next click on the same header goes to the listener branch.
                    viewHolder.tagGroup.isCollapsed = false
                } else {
                    viewHolder.listener.onTagGroupClick(tagGroup.groupKey)
                }
            }
        }
    }
}
