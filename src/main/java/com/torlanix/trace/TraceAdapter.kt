package com.torlanix.trace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.trace.salepage.ProductCardListProvider
import app.trace.salepage.ProductCardViewHolder
import app.trace.salepage.TraceProductViewHolder
import favorite.FavoriteData

/**
 * The favourites (trace) list of TraceTelreMexFragment: one list-style product card a favourite
 * ([items], from the FavoriteList query), bound to the screen's ProductCardViewModel card of the
 * favourite's sale page id (its heart and cart button as on the other lists); a tap on a card goes to [Listener.onItemClick], a swipe (TraceSwipeCallback
 * through [swipeHandler]) to [Listener.onSwipe].
 */
class TraceAdapter(
    private val listener: Listener,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ProductCardViewHolder>() {

    interface Listener {
        fun onItemClick(item: FavoriteData?)
        fun onSwipe(viewHolder: RecyclerView.ViewHolder?)
    }

    fun interface SwipeHandler {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder)
    }

    var items: MutableList<FavoriteData> = mutableListOf()

    val swipeHandler = SwipeHandler { listener.onSwipe(it) }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.trace_salepage_list_item_v2_layout, parent, false)
        return TraceProductViewHolder(
            view,
            { item, _ -> listener.onItemClick(item) },
            viewModelStoreOwner,
            lifecycleOwner
        )
    }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        (holder as ProductCardListProvider).getProductCardListView().bind(viewModelStoreOwner, lifecycleOwner, item.salePageId ?: 0)
    }

    /** The list before ([oldItems]) and after ([newItems]) a change; a row is its sale page. */
    class DiffCallback(
        private val newItems: List<FavoriteData>,
        private val oldItems: List<FavoriteData>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].salePageId == newItems[newItemPosition].salePageId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
