/*
 * Binds a loyalty footer row offering to redeem all points, showing the rule title, the discount
 * amount and a checkbox whose state colors the amount. The checkbox listener is removed before the
 * checkbox is set and re-attached afterward, so setting it during bind does not reach
 * FooterCheckedChangeListener. That listener calls the callback and recolors the amount, while the
 * icon opens the description through LoyaltyFooterClickListener.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.loyaltypoint.LoyaltyPointDisplayType
import app.loyaltypoint2.LoyaltyPointFooterData
import app.resources.ColorRes
import app.shoppingcart.service.IdRes2 as IdRes
import app.util.findViewByView
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView
import v4.PriceFormatter

class RedeemAllPointsViewHolder(view: View, listener: LoyaltyPointFooterView.FooterListener) : LoyaltyItemBinder {
    val callback: LoyaltyFooterCallback = listener
    val context: Context = view.context
    val titleView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_point_title, view)
    val iconView = findViewByView<ImageView>(IdRes.shoppingcart_loyalty_point_description_icon, view)
    val valueView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_price_text, view)
    val checkBox = findViewByView<TextIconCheckBox>(IdRes.shoppingcart_loyalty_point_footer_checkbox, view)

    override fun bind(item: LoyaltyPointFooterData) {
        // Without this, setting isChecked below would fire the listener left from a previous bind
        // and report a change the user never made.
        checkBox.value.setOnCheckedChangeListener(null)
        when (item.displayType) {
            LoyaltyPointDisplayType.RedeemAllPoints -> {
                iconView.value.visibility = View.VISIBLE
                titleView.value.text = item.ruleDescription
                // The formatter is reset and isNegative is set before toString, so the discount
                // text is produced with the negative flag on.
                valueView.value.text = PriceFormatter.format(item.editableDiscountPrice).apply {
                    reset()
                    isNegative = true
                }.toString()

                val checked = item.isUsing
                checkBox.value.isChecked = checked
                if (checked) {
                    valueView.value.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black))
                } else {
                    valueView.value.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
                }
            }
            else -> {}
        }

        iconView.value.setOnClickListener(LoyaltyFooterClickListener(this, item))
        checkBox.value.setOnCheckedChangeListener(FooterCheckedChangeListener(this, item))
    }
}
