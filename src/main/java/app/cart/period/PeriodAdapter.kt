/*
 * RecyclerView adapter that lists period options and uses a separate layout for the selected one.
 * View type 1 means selected and 0 means unselected. onCreateViewHolder inflates the matching
 * layout. onBindViewHolder sets the option name and attaches a PeriodClickListener, which forwards
 * the option to the selection callback held by the view holder.
 */
package app.cart.period

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.service.LayoutIds
import orderperiod.RegularOrderPeriodOption

class PeriodAdapter(
    private val periodList: List<RegularOrderPeriodOption>,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = periodList.size

    override fun getItemViewType(position: Int): Int {
        // The selection is read from the item data. For example, an option with isSelected true
        // gets type 1 and the selected layout.
        return if (periodList[position].isSelected) 1 else 0
    }

    override fun onBindViewHolder(holderBase: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PeriodViewHolder.
        val holder = holderBase as PeriodViewHolder
        val period = periodList[position]
        holder.textView.text = period.optionName
        // A new listener is made on each bind, so a recycled row reports the option now at its
        // position.
        holder.itemView.setOnClickListener(
            PeriodClickListener(
                holder,
                period
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        val view = if (viewType == 1) {
            inflator.inflate(
                LayoutIds.shoppingcart_dropdown_dialog_list_item,
                parent,
                false
            )
        } else {
            inflator.inflate(
                LayoutIds.shoppingcart_dropdown_dialog_list_item_unselected,
                parent,
                false
            )
        }
        return PeriodViewHolder(view, onPeriodSelectedListener)
    }
}
