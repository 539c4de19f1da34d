/*
 * Binds a loyalty footer row for a user-chosen point amount, showing a title with the points to
 * use, the discount amount after a minus-prefixed currency symbol, and a checkbox.
 * PointCheckedChangeListener repeats the checkbox color rule and also reports toggles to the
 * callback.
 */
package shoppingcart.loyaltypoint

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cms.viewholder.BannerActionClickListener
import app.loyaltypoint2.LoyaltyPointFooterData
import app.resources.ColorRes
import app.shoppingcart.service.IdRes2 as IdRes
import app.shoppingcart.service.StringResourceIds
import app.util.findViewByView
import app.util.formatWhole
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView
import v4.PriceFormatter

class UsablePointViewHolder(view: View, listener: LoyaltyPointFooterView.FooterListener) : LoyaltyItemBinder {
    val callback: LoyaltyFooterCallback = listener
    val context: Context = view.context
    val titleView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_point_title, view)
    val inputView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_point_input, view)
    val currencyView = findViewByView<TextView>(IdRes.shoppingcart_loyalty_point_currency_text, view)
    val checkBox = findViewByView<TextIconCheckBox>(IdRes.shoppingcart_loyalty_point_footer_checkbox, view)

    @SuppressLint("SetTextI18n")
    override fun bind(item: LoyaltyPointFooterData) {
        // The listener is detached first so that setting isChecked for this item does not report a
        // toggle through the listener from the previous binding.
        checkBox.value.setOnCheckedChangeListener(null)
        // The minus sign sits with the currency symbol, so the amount below is formatted without
        // the reset and isNegative steps used for redeem-all rows.
        currencyView.value.text = "-${PriceFormatter.currencySymbol()}"
        inputView.value.text = PriceFormatter.format(item.editableDiscountPrice).toString()
        titleView.value.text = context.getString(StringResourceIds.shoppingcart_loyalty_point_footer_usable_point, formatWhole(item.editablePointsToBeUsed))
        // The input text is black when the points are in use and cms_color_black_40 when not.
        val checked = item.isUsing
        checkBox.value.isChecked = checked
        if (checked) {
            inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black))
        } else {
            inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
        }

        checkBox.value.setOnCheckedChangeListener(PointCheckedChangeListener(this, item))
        inputView.value.setOnClickListener(BannerActionClickListener(1, this, item))
    }
}
