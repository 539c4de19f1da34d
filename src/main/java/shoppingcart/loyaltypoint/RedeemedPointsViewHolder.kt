/*
 * Binds a loyalty footer row that either reports redeemed points or explains why points are
 * unavailable, building the title as one colored span string. The icon is hidden for redeemed
 * points and shown for unavailable ones. Tapping it goes through ClickDispatcher type 1, which
 * passes the item's promptDescription to callback.showText.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.loyaltypoint.LoyaltyPointDisplayType
import app.loyaltypoint2.LoyaltyPointFooterData
import app.resources.ColorRes
import app.shoppingcart.service.IdRes2 as IdRes
import app.shoppingcart.service.StringResourceIds
import app.text.span.appendWithSpans
import app.util.findViewByView
import app.util.formatWhole
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView
import shoppingcart.checkout.ClickDispatcher

class RedeemedPointsViewHolder(view: View, listener: LoyaltyPointFooterView.FooterListener) : LoyaltyItemBinder {
    val callback: LoyaltyFooterCallback = listener
    val context: Context = view.context
    val titleView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_point_title, view)
    val iconView = findViewByView<ImageView>(IdRes.shoppingcart_loyalty_point_description_icon, view)

    override fun bind(item: LoyaltyPointFooterData) {
        // The builder is created fresh on each bind, and for any other display type it stays
        // empty, so the title is cleared.
        val builder = SpannableStringBuilder()
        val context = context
        when (item.displayType) {
            LoyaltyPointDisplayType.RedeemedPoints -> {
                iconView.value.visibility = View.GONE

                // Used points are shown in black, then remaining points in cms_color_black_40
                // inside full-width parentheses. For example, with usedPoints 500 and totalPoints
                // 1200, the title is the used-point string for 500 followed by the remaining-point
                // string for 1200 in brackets.
                context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_used_point, formatWhole(item.usedPoints)).let {
                    builder.appendWithSpans(it, ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.cms_color_black)))
                }
                "（${context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_remaining_point, formatWhole(item.totalPoints))}）".let {
                    builder.appendWithSpans(it, ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.cms_color_black_40)))
                }
            }
            LoyaltyPointDisplayType.Unavailable -> {
                iconView.value.visibility = View.VISIBLE
                // Unavailable rows show only the rule description, all in cms_color_black_40.
                builder.appendWithSpans(item.ruleDescription, ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.cms_color_black_40)))
            }
            else -> {}
        }

        titleView.value.text = builder
        iconView.value.setOnClickListener(ClickDispatcher(1, this, item))
    }
}
