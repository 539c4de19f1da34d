package alberix

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.service.IdRes2
import shippingdata.ShippingDataWrapper

/**
 * Holds one oversea shipping row: its radio button and the divider below it.
 */
class OverseaShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton = itemView.findViewById<RadioButton>(IdRes2.overseaShippingItem)
    val divider = itemView.findViewById<View>(IdRes2.overseaShippingItemDivider)

    /**
     * Shows [item]'s name, checked when it is the cart's area; the last row has no divider.
     * Tapping the row hands [item] to [onClick].
     */
    fun bind(item: ShippingDataWrapper, isLast: Boolean, onClick: (ShippingDataWrapper) -> Unit) {
        radioButton.text = item.displayName
        radioButton.isChecked = item.selected
        divider.visibility = if (isLast) View.GONE else View.VISIBLE
        radioButton.setOnClickListener { onClick(item) }
    }
}
