/*
 * Rebuilds its rows from the view model's retailStores LiveData: each update clears items, adds
 * one header, then one StoreItem per store, and redraws the whole list. View type 0 is the header
 * and 1 is a store row, and onCreateViewHolder inflates the matching layout. Store rows show the
 * name and address, hide the pickup time, and report clicks through IndexedClickListener with
 * their position.
 */
package app.jalnetix

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.promotion5.IndexedClickListener
import app.resource.LayoutIds
import app.util.LayoutInflaters
import com.torlanix.px.selectstore.model.RetailStoreWrapper

internal class RetailStoreAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: RetailStorePickupListViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<ListItem>()

    sealed interface ListItem

    class HeaderItem : ListItem

    data class StoreItem(val store: RetailStoreWrapper) : ListItem

    init {
        // The observer is tied to lifecycleOwner, so LiveData delivers updates only while that
        // owner is active.
        viewModel.retailStores.observe(lifecycleOwner) {
            items.clear()
            // The header is always at index 0, so adapter position p holds store p-1. For example,
            // three stores give an item count of 4.
            items.add(HeaderItem())
            items.addAll(it.map { store -> StoreItem(store) })
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderItem -> 0
            is StoreItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflaters.from(parent.context)
                    .inflate(LayoutIds.retail_store_pickup_item_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflaters.from(parent.context)
                    .inflate(LayoutIds.retail_store_pickup_item, parent, false)
                StoreViewHolder(view)
            }
            else -> throw Exception("Please set RetailStorePickupListAdapter view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreViewHolder) {
            val item = items[position]
            if (item is StoreItem) {
                val store = item.store
                holder.nameView.text = store.name
                holder.addressView.text = store.address
                holder.pickupTimeView.visibility = View.GONE
            }
            // The listener keeps the position from bind time. Rows are only rebuilt through
            // notifyDataSetChanged, which rebinds every row.
            holder.itemView.setOnClickListener(IndexedClickListener(this, position, 1))
        }
    }
}
