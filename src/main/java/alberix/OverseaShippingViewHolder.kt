package alberix

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.service.IdRes2

/**
 * Holds one oversea shipping row: its radio button and the divider below it.
 */
class OverseaShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton = itemView.findViewById<RadioButton>(IdRes2.overseaShippingItem)
    val divider = itemView.findViewById<View>(IdRes2.overseaShippingItemDivider)
}
