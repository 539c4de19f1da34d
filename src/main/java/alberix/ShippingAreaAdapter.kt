/*
 * Shows shipping-area rows with a single view holder type and reports taps through onClick;
 * submitList diffs the new list against the current one, swaps it in and scrolls to the first
 * selected row.
 */
package alberix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingDiffCallback
import shoppingcart.R

internal class ShippingAreaAdapter(
    private val onClick: (ShippingDataWrapper) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var items: List<ShippingDataWrapper> = emptyList()

    /**
     * Set in onAttachedToRecyclerView and used only for the scroll after an update; while it is
     * null no scroll is posted.
     */
    internal var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shoppingcart_oversea_shipping_list_item, parent, false)
        return OverseaShippingViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * The second argument is true only for the last row, e.g. with three items only position 2
     * gets true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OverseaShippingViewHolder).bind(
            items[position],
            position == items.lastIndex,
            onClick
        )
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newData: List<ShippingDataWrapper>) {
        // The diff is computed against the old items before they are replaced, because
        // dispatchUpdatesTo reports changes relative to that old list.
        val diff = ShippingDiffCallback(oldList = items, newList = newData)
        val util = DiffUtil.calculateDiff(diff)
        this.items = newData

        util.dispatchUpdatesTo(this)

        val selectedIndex = items.indexOfFirst { it.selected }

        if (selectedIndex >= 0) {
            // The scroll is posted rather than run at once, so it runs on a later pass of the
            // view's message queue.
            recyclerView?.post(ScrollToPositionRunnable(this, selectedIndex))
        }
    }
}
