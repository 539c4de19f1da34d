/*
 * Binds the coupon block row of the shopping cart list from a CouponBlockWrapper. Each bind
 * rebuilds the list of coupon usage views and wires the row click to the coupon page. It shows the
 * usable-coupon hint, and shows the claim-all section only when claiming is allowed and coupons
 * are unclaimed. Clicks go to the SalePageItemListener given at construction.
 */
package checksale.couponblock

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.module.shoppingcart.ui.daldenex.listener.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator
import couponusage.CouponUsageView
import resource.StringResources
import app.shoppingcart.service.IdRes2
import app.theme.ColorThemeManager
import app.util.ViewClickBinder
import app.util.findViewByView

class CouponBlockViewHolder(
    view: View,
    val listener: SalePageItemListener
) : ShoppingCartItemDecorator<CouponBlockWrapper>(view) {

    /**
     * Each field holds a lookup whose value is the view with that id inside the row.
     */
    private val usageContainer = findViewByView<LinearLayout>(IdRes2.coupon_usage_container, view)
    private val hintView = findViewByView<TextView>(IdRes2.coupon_hint, view)

    private val unclaimedCouponGroup = findViewByView<Group>(IdRes2.unclaimed_coupon_group, view)
    private val unclaimedCouponText = findViewByView<TextView>(IdRes2.unclaimed_coupon_text, view)
    private val claimAllButton = findViewByView<TextView>(IdRes2.claim_all_coupon_button, view)

    override fun bind(wrapper: CouponBlockWrapper) {
        val container = usageContainer.value
        // Clearing first stops a recycled holder from keeping the usage views of an earlier
        // wrapper; an empty list leaves the container empty.
        container.removeAllViews()
        wrapper.couponUsages.forEach { usage ->
            val usageView = CouponUsageView(itemView.context, null, 0)
            usageView.setData(usage)
            container.addView(usageView)
        }
        itemView.setOnClickListener {
            listener.toConponPage()
        }

        if (wrapper.hasUsableCoupon) {
            hintView.value.visibility = View.VISIBLE
        } else {
            hintView.value.visibility = View.GONE
        }

        // Both conditions are needed: allowed with a count of 0, or a count of 3 with claiming
        // disallowed, hides the group.
        if (wrapper.isAllowClaimAllCoupon && wrapper.unClaimedCouponCount > 0) {
            unclaimedCouponGroup.value.visibility = View.VISIBLE
            unclaimedCouponText.value.text = itemView.context.getString(
                StringResources.coupon_unclaimed_coupon_count,
                wrapper.unClaimedCouponCount.toString()
            )
            val claimButton = claimAllButton.value
            // Colors come from the current theme on every bind.
            claimButton.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
            claimButton.background = ColorThemeManager.getInstance()
                .createPrimaryButtonDrawable(itemView.context)
            ViewClickBinder.bind(claimButton) {
                listener.claimAllCoupon()
            }
        } else {
            unclaimedCouponGroup.value.visibility = View.GONE
        }
    }
}
