/*
 * Shows a ranked list of product cards in a RecyclerView, each row numbered by its position in the
 * list. onCreateViewHolder inflates a row and hands the holder a click callback that opens a
 * product page by id, plus the two owners given to the adapter. onBindViewHolder fills in the rank
 * text, the top-rank image and the click listeners. The attach and detach callbacks bind and
 * unbind the card against those owners while the row is on screen.
 */
package app.hotsale

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.miredor.ProductCardEntity
import app.productcards.CardLifecycleBinder
import app.resources.StringIds
import app.route.productPageRouteByIdFlag
import obrevel.ItemClickListener
import com.torlanix.module.hotsale.HotSaleRankingFragment

class HotSaleRankingAdapter(
    viewModelStoreOwner: HotSaleRankingFragment,
    lifecycleOwner: HotSaleRankingFragment
) : ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The constructor takes the fragment for both owners, but only the narrower interfaces are
     * kept and passed to each holder.
     */
    private val viewModelStoreOwner: ViewModelStoreOwner = viewModelStoreOwner
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hot_sale_ranking_product_card_v2, parent, false)
        // The lambda captures the parent's context and receives the id that
        // RankingItemClickListener passes, which is the item's salePageId.
        return HotSaleRankingViewHolder(view, { id ->
            productPageRouteByIdFlag(id, false).navigate(context, null)
        }, viewModelStoreOwner, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = getItem(position)
        if (holder is HotSaleRankingViewHolder) {
            // rank holds the item's salePageId, not its position; onViewAttachedToWindow passes
            // this value to the card's bind.
            holder.rank = info.salePageId
            val context = holder.itemView.context
            val contentString = context.getString(StringIds.content_des_hot_sale_rank_product_card)
            holder.itemView.contentDescription = String.format(contentString, info.salePageId.toString())
            // The shown rank is 1-based, so position 0 displays "1".
            val rank = position + 1
            holder.rankText.value.text = rank.toString()
            // Only the first row shows the image. INVISIBLE, unlike GONE, keeps the image's space,
            // so rows keep the same layout.
            if (rank == 1) {
                holder.rankImage.value.visibility = View.VISIBLE
            } else {
                holder.rankImage.value.visibility = View.INVISIBLE
            }
            // Three-digit ranks get smaller text. Position 98 gives rank 99 at 30dip; position 99
            // gives rank 100 at 24dip.
            if (rank > 99)
                holder.rankText.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f)
            else
                holder.rankText.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f)

            // Listeners are set again on every bind, so a recycled holder always refers to the
            // item it currently shows.
            holder.itemView.setOnClickListener(ItemClickListener(holder, info, 1))
            // A tap on the card itself goes through onItemClick to the product page, separately
            // from the whole-row listener.
            holder.productCard.value.setOnClickListener(RankingItemClickListener(holder, info))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is HotSaleRankingViewHolder) {
            val viewModelStoreOwner = holder.viewModelStoreOwner
            val lifecycleOwner = holder.lifecycleOwner
            // The holder's owners are nullable, so binding is skipped for holders built without
            // them; this adapter always supplies both.
            if (viewModelStoreOwner != null && lifecycleOwner != null) {
                val productCardView = holder.productCard.value
                // Only card views that implement CardLifecycleBinder take part in lifecycle
                // binding; other cards are left alone.
                if (productCardView is CardLifecycleBinder) {
                    productCardView.bind(
                        viewModelStoreOwner,
                        lifecycleOwner,
                        holder.rank
                    )
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HotSaleRankingViewHolder) {
            val productCardView = holder.productCard.value
            if (productCardView is CardLifecycleBinder) {
                // Each unbind on detach pairs with the bind on attach, so an off-screen card does
                // not stay tied to the owners.
                productCardView.unbind()
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {
        /**
         * Items count as the same only when they are the same instance, so areContentsTheSame is
         * consulted only for identical references.
         */
        override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean = (oldItem === newItem)
        /**
         * Contents are compared by salePageId alone; a change in any other field does not cause a
         * rebind.
         */
        override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean = (oldItem.salePageId == newItem.salePageId)
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback()
    }
}
