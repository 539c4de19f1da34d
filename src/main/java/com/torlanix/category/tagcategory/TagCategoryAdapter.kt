/*
 * Renders a mixed RecyclerView list of ordinary product cards, a recommendation A block and a
 * recommendation B section made of a header, a loading placeholder and cards. getItemViewType
 * turns each item's runtime class into a view-type id, onCreateViewHolder maps that id back
 * through fromId to a card view or inflated layout with its holder, and onBindViewHolder fills a
 * holder only when its class matches the item. Card views are tied to the view-model and lifecycle
 * owners while attached to the window and released on detach. Recommendation B card actions reach
 * productActionListener through notifyItemAction, with tracking info taken from recommendB.
 */
package com.torlanix.category.tagcategory

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.viewholder.BaseViewHolder
import app.category.viewholder.ComposeViewHolder
import app.category.viewholder.ProductCardGridViewHolder
import app.category.viewholder.RecommendAComposable
import app.category.viewholder.RecommendAViewHolder
import app.category.viewholder.RecommendBComposables
import app.category.viewholder.RecommendBViewHolder
import app.category.viewholder.RecommendCViewHolder
import app.productcards.CardLifecycleBinder
import app.recommend2.NormalProduct
import app.recommend2.RecommendA
import app.recommend2.RecommendB
import app.recommend2.RecommendBHeader
import recommenditem.RecommendBLoading
import app.recommend2.RecommendBWrapper
import app.recommend2.RecommendItem
import app.resource.LayoutIds
import app.resource.ViewIds
import app.tagcategory.ProductInfoClickHandler
import app.tagcategory.ProductInfoLongClickListener
import app.tagcategory.ProductInfoSelectHandler
import app.util.LayoutInflaters
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import recommend.TrackingInfo
import productcard.ItemListener
import product.card.ProductCardViewInfo

class TagCategoryAdapter(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; nothing in the
     * adapter calls a notify method, so whoever changes this list must do so.
     */
    val items = ArrayList<RecommendItem>()

    /**
     * Supplies the view type of every item not matched by a recommendation case, so NormalProduct
     * items become LARGE, GRID or LIST cards; a new value applies to positions whose type
     * RecyclerView queries again.
     */
    var mode = TagCategoryAdapterViewType.GRID
    /**
     * Passed to LARGE, GRID and LIST card views only when they are created, so setting it later
     * does not reach views that already exist.
     */
    var itemClickListener: ItemListener? = null

    var recommendA: RecommendA? = null
    /**
     * Only its data's trackingInfo is read here, in notifyItemAction.
     */
    var recommendB: RecommendBWrapper? = null
    var productActionListener: ((
        productInfo: ProductCardViewInfo,
        trackingInfo: TrackingInfo,
        isDelete: Boolean,
    ) -> Unit)? = null

    /**
     * Calls productActionListener when one is set, using the tracking info of recommendB's data,
     * or a new TrackingInfo when recommendB or its data is null; with no listener the action is
     * dropped.
     */
    fun notifyItemAction(
        productInfo: ProductCardViewInfo,
        isDelete: Boolean
    ) {
        productActionListener?.let { click ->
            val trackingInfo = recommendB?.data?.trackingInfo ?: TrackingInfo()
            click(productInfo, trackingInfo, isDelete)
        }
    }

    companion object {
        /**
         * A recommendation B card's click, cart or favourite action (the card handlers'
         * ProductInfoClickHandler/LongClickListener/SelectHandler): handed on by notifyItemAction.
         */
        fun openProduct(adapter: TagCategoryAdapter, productInfo: ProductCardViewInfo, isDelete: Boolean) {
            adapter.notifyItemAction(productInfo, isDelete)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Recommendation classes get the fixed ids 3 to 6, and everything else gets mode.id; for
        // example, with mode LIST a NormalProduct yields 2.
        return when (items[position]) {
            is RecommendA -> TagCategoryAdapterViewType.RECOMMEND_A.id
            is RecommendB -> TagCategoryAdapterViewType.RECOMMEND_B.id
            is RecommendBLoading -> TagCategoryAdapterViewType.RECOMMEND_B_LOADING.id
            is RecommendBHeader -> TagCategoryAdapterViewType.RECOMMEND_B_HEADER.id
            else -> mode.id
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast expects every holder to be a BaseViewHolder; a holder of any other class throws
        // ClassCastException here.
        val viewHolder = holder as BaseViewHolder<*>

        // Each branch checks the holder class before binding, so an item whose holder class does
        // not match is left unbound, and RecommendItem subclasses not listed here are skipped.
        when (val item = items[position]) {
            is RecommendA -> {
                if (viewHolder is RecommendAViewHolder) {
                    val composeView = viewHolder.itemView.findViewById<ComposeView>(ViewIds.compose_container)
                    with(viewHolder.itemView) {
                        // The dispose strategy is set only when the item view already has a
                        // view-tree lifecycle owner; otherwise the ComposeView keeps its default
                        // strategy.
                        if (this.findViewTreeLifecycleOwner() != null) {
                            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        }
                    }

                    val recommendData = item.data
                    // A finished block with no products is collapsed to zero padding and GONE, so
                    // it takes up no space; while loading it stays visible even with an empty
                    // product list.
                    if (!item.isLoading && recommendData.products.isEmpty()) {
                        with(viewHolder.itemView) {
                            setPadding(0, 0, 0, 0)
                            visibility = View.GONE
                        }
                    } else {
                        // Visibility is reset because a recycled holder may have been hidden by an
                        // earlier bind.
                        viewHolder.itemView.visibility = View.VISIBLE
                        composeView.setContent {
                            RecommendAComposable(item, recommendData)
                        }
                    }
                }
            }

            is RecommendB -> {
                if (viewHolder is ProductCardGridViewHolder) {
                    viewHolder.bind(item.data)
                }
            }

            is NormalProduct -> {
                if (viewHolder is ComposeViewHolder) {
                    viewHolder.bind(item)
                }
            }

            is RecommendBHeader -> {
                if (viewHolder is RecommendBViewHolder) {
                    viewHolder.titleView.text = item.title
                    if (item.copyRight.isNotEmpty()) {
                        viewHolder.copyRightView.text = item.copyRight
                    } else {
                        viewHolder.copyRightView.text = ""
                    }
                }
            }

            is RecommendBLoading -> {
                if (viewHolder is RecommendCViewHolder) {
                    val composeView = viewHolder.itemView.findViewById<ComposeView>(ViewIds.compose_container)
                    with(viewHolder.itemView) {
                        if (this.findViewTreeLifecycleOwner() != null) {
                            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        }
                    }
                    composeView.setContent {
                        RecommendBComposables.loadingPlaceholder()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fromId throws for an unknown id; the ids arriving here come from getItemViewType, which
        // returns only enum ids.
        return when (TagCategoryAdapterViewType.fromId(viewType)) {
            // LARGE and GRID build the same grid card and differ only in whether the sale page
            // group is shown.
            TagCategoryAdapterViewType.LARGE -> {
                val itemView = ProductCardGridView(parent.context)
                itemView.setItemViewClickListener(itemClickListener)
                itemView.setShouldShowSalePageGroup(false)
                ComposeViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryAdapterViewType.GRID -> {
                val itemView = ProductCardGridView(parent.context)
                itemView.setItemViewClickListener(itemClickListener)
                itemView.setShouldShowSalePageGroup(true)
                ComposeViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryAdapterViewType.LIST -> {
                val itemView = ProductCardListView(parent.context)
                itemView.setItemViewClickListener(itemClickListener)
                ComposeViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryAdapterViewType.RECOMMEND_A -> {
                val itemView = LayoutInflaters.from(parent.context).inflate(
                    LayoutIds.tag_category_recommend_product_a_item,
                    parent,
                    false
                )
                RecommendAViewHolder(itemView)
            }

            // These cards get handlers constructed with this adapter instead of itemClickListener,
            // and unlike GRID they hide the sale page group.
            TagCategoryAdapterViewType.RECOMMEND_B -> {
                val itemView = ProductCardGridView(parent.context).apply {
                    setShouldShowSalePageGroup(false)
                    setItemViewClickListener(ProductInfoLongClickListener(this@TagCategoryAdapter))
                    setOnShoppingCartButtonClickListener(ProductInfoClickHandler(this@TagCategoryAdapter))
                    setOnFavoriteButtonClickListener(ProductInfoSelectHandler(this@TagCategoryAdapter))
                }
                ProductCardGridViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryAdapterViewType.RECOMMEND_B_HEADER -> {
                val itemView = LayoutInflaters.from(parent.context).inflate(
                    LayoutIds.tag_category_recommend_product_b_header_item,
                    parent,
                    false
                )
                RecommendBViewHolder(itemView)
            }

            TagCategoryAdapterViewType.RECOMMEND_B_LOADING -> {
                val itemView = LayoutInflaters.from(parent.context).inflate(
                    LayoutIds.salepage_list_recommend_product_b_loading_item,
                    parent,
                    false
                )
                RecommendCViewHolder(itemView)
            }
        }
    }

    /**
     * Card views that implement CardLifecycleBinder are bound to the holder's owners and
     * salePageId on every attach and unbound in onViewDetachedFromWindow, so a recycled card stays
     * bound only while it is in the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BaseViewHolder<*>
        super.onViewAttachedToWindow(holder)

        if (baseHolder is ComposeViewHolder) {
            (baseHolder.itemView as? CardLifecycleBinder)?.bind(
                baseHolder.viewModelOwner,
                baseHolder.lifecycleOwner,
                baseHolder.salePageId
            )
        }

        if (baseHolder is ProductCardGridViewHolder) {
            (baseHolder.itemView as? CardLifecycleBinder)?.bind(
                baseHolder.viewModelOwner,
                baseHolder.lifecycleOwner,
                baseHolder.salePageId
            )
        }
    }

    /**
     * Mirrors onViewAttachedToWindow for the same two holder classes, so every bind made there is
     * matched by an unbind here.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BaseViewHolder<*>
        super.onViewDetachedFromWindow(holder)

        if (baseHolder is ComposeViewHolder) {
            (baseHolder.itemView as? CardLifecycleBinder)?.unbind()
        }

        if (baseHolder is ProductCardGridViewHolder) {
            (baseHolder.itemView as? CardLifecycleBinder)?.unbind()
        }
    }

    /**
     * Each id is the view-type value RecyclerView stores for pooling, so ids must stay unique; the
     * first three also serve as mode values for plain product cards.
     */
    enum class TagCategoryAdapterViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        RECOMMEND_A(3),
        RECOMMEND_B(4),
        RECOMMEND_B_HEADER(5),
        RECOMMEND_B_LOADING(6);

        companion object {
            /**
             * Reverses the id mapping: 4 gives RECOMMEND_B, while 7 or any other id not listed
             * throws IllegalArgumentException.
             */
            fun fromId(viewType: Int): TagCategoryAdapterViewType {
                return when (viewType) {
                    LARGE.id -> LARGE
                    GRID.id -> GRID
                    LIST.id -> LIST
                    RECOMMEND_A.id -> RECOMMEND_A
                    RECOMMEND_B.id -> RECOMMEND_B
                    RECOMMEND_B_HEADER.id -> RECOMMEND_B_HEADER
                    RECOMMEND_B_LOADING.id -> RECOMMEND_B_LOADING
                    else -> throw IllegalArgumentException("Id $viewType cannot be converted to TagCategoryAdapterViewType")
                }
            }
        }
    }
}
