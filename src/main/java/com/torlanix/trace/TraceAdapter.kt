package com.torlanix.trace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.trace.salepage.ProductCardListProvider
import app.trace.salepage.ProductCardViewHolder
import app.trace.salepage.TraceProductViewHolder
import favorite.FavoriteData
import product.card.ProductCardViewInfo
import productcard3.ProductCardViewModel

/**
 * The favourites (trace) list of TraceTelreMexFragment: one list-style product card a favourite
 * ([items], from the FavoriteList query), drawn from the screen's ProductCardViewModel card of the
 * favourite's sale page id; a tap on a card goes to [Listener.onItemClick], a swipe (TraceSwipeCallback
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

    /** The card observer each holder has on the view model's cards, so a rebind drops the old one. */
    private val observers = HashMap<ProductCardViewHolder, Observer<ProductCardViewInfo>>()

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
        val cards = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java].cards
        observers.remove(holder)?.let { cards.removeObserver2(it) }
        val card = (holder as ProductCardListProvider).getProductCardListView()
        val observer = Observer<ProductCardViewInfo> { card.setup(it) }
        observers[holder] = observer
        cards.observe2(lifecycleOwner, item.salePageId ?: 0, observer)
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
