/*
 * Feeds a RecyclerView with a mixed list of rows: product cards in one of three layouts (LARGE,
 * GRID, LIST), a header image, a count title and recommendation sections. Each row's type picks
 * its ViewType, and rows whose type is not 1 to 6 take the adapter's current layout. Because of
 * that, setViewType changes every product row's view type at once, and the full refresh makes
 * RecyclerView create holders of the new type. Rows live in the items list, which a lazily created
 * ProductRowBuilder also receives. Card views bind to the view-model and lifecycle owners on
 * attach and unbind on detach, and recommendation card clicks flow through dispatchItemSelected
 * into onItemSelected.
 */
package category.viewholder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.miredor.ProductCardEntity
import app.productcards.CardLifecycleBinder
import app.resource.AppContextHolder
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.util.ImageLoader
import app.util.LayoutInflaters
import category.viewholder.CategoryViewHolder.BannerViewHolder
import category.viewholder.CategoryViewHolder.ComposeViewHolder
import category.viewholder.CategoryViewHolder.CountTitleViewHolder
import category.viewholder.CategoryViewHolder.EmptyViewHolder
import category.viewholder.CategoryViewHolder.PlainViewHolder
import category.viewholder.CategoryViewHolder.ProductCardViewHolder
import category.viewholder.CategoryViewHolder.RecommendTitleViewHolder
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import tracking.TrackingInfo
import product.card.ProductCardViewInfo
import productcard.ItemListener

/**
 * Both owners are handed to every product card holder and used again for the binding done on
 * attach.
 */
internal class SearchResultAdapter(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ids are what getItemViewType returns and onCreateViewHolder receives; LARGE, GRID and
     * LIST are card layouts, and the rest are fixed row kinds.
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3),
        COUNT(4),
        RECOMMEND_A(5),
        RECOMMEND_B(6),
        RECOMMEND_B_HEADER(7),
        RECOMMEND_B_LOADING(8);

        companion object {
            /**
             * Each of 0..8 maps back to its constant and any other id throws
             * IllegalArgumentException, so an unknown id fails in both bind and create.
             */
            fun fromId(id: Int): ViewType {
                return when (id) {
                    0 -> LARGE
                    1 -> GRID
                    2 -> LIST
                    3 -> HEADER
                    4 -> COUNT
                    5 -> RECOMMEND_A
                    6 -> RECOMMEND_B
                    7 -> RECOMMEND_B_HEADER
                    8 -> RECOMMEND_B_LOADING
                    else -> throw IllegalArgumentException(
                        "Id $id cannot be converted to SalePageCategoryAdapterViewType"
                    )
                }
            }
        }
    }

    /**
     * Layout for product rows, meaning every item whose type is not 1 to 6; it starts as GRID.
     */
    private var viewType: ViewType = ViewType.GRID

    /**
     * getItemCount and onBindViewHolder read this list by position, so a change only shows after a
     * notify call.
     */
    internal val items = ArrayList<ListItem<*>>()
    /**
     * Created on first access and given this items list; productAdapter and getRecommendSection
     * both return this one instance.
     */
    private val adapterLazy by lazy { ProductRowBuilder(items) }
    private val productAdapter get() = adapterLazy

    /** The row builder that holds the recommendation sections' state and the rows (TelreMexFragment fills them). */
    internal fun getRecommendSection(): ProductRowBuilder = productAdapter

    /**
     * You must set this property if you want to receive a notice when user click an item.
     */
    var itemClickListener: ItemListener? = null
    /**
     * Receives the card info, the current tracking info, and true for an info click or false for
     * the cart and favorite buttons.
     */
    var onItemSelected: ((ProductCardViewInfo, TrackingInfo, Boolean) -> Unit)? =
        null

    /**
     * Wraps each entity as a DataItem2 row, hands the rows to the row builder and redraws the
     * whole list.
     */
    fun setProducts(products: List<ProductCardEntity>) {
        productAdapter.addProducts(products.map { DataItem2(it) })
        notifyDataSetChanged()
    }

    fun setViewType(changedViewType: ViewType) {
        val lastViewType = this.viewType
        this.viewType = changedViewType
        // The builder gets the new layout, and its row counter restarts at zero before any
        // rebuild.
        productAdapter.layoutType = this.viewType
        productAdapter.itemsInRow = 0
        // With no builder state there is nothing to rebuild; the redraw alone still moves product
        // rows to the new view type id.
        if (productAdapter.state == null) {
            notifyDataSetChanged()
            return
        }

        // A rebuild runs only when GRID is left or entered. For example, GRID to LIST and LARGE to
        // GRID rebuild, while LARGE to LIST only redraws.
        if (lastViewType == ViewType.GRID || productAdapter.layoutType == ViewType.GRID) {
            // Keep the header, recommendation title and recommendation items while the products are added again.
            val rowItems = productAdapter.items
            // Each kind is captured here, before the clear below empties the same list these
            // filters read.
            val layoutItem: ListItem<*>? =
                rowItems.firstOrNull { it is LayoutImageItem }
            val itemsData: List<DataItem2> = rowItems.filterIsInstance<DataItem2>()
            val titledCopyrightItems = rowItems.filterIsInstance<DataItem>()
            val titleItem: TitledCopyrightItem? =
                rowItems.firstOrNull { it is TitledCopyrightItem } as TitledCopyrightItem?
            rowItems.clear()
            layoutItem?.let { item ->
                rowItems.add(item)
            }
            productAdapter.addProducts(itemsData)
            productAdapter.addFooterIfAbsent()
            titleItem?.let { item ->
                rowItems.add(item)
            }
            rowItems.addAll(titledCopyrightItems)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        // The row counter is reset together with the rows, so counting restarts from zero for
        // products added later.
        items.clear()
        productAdapter.itemsInRow = 0
        notifyDataSetChanged()
    }

    /**
     * Tracking comes from the builder's config wrapper when present and is otherwise an empty
     * TrackingInfo(). Nothing happens while onItemSelected is null.
     */
    fun dispatchItemSelected(info: ProductCardViewInfo, isInfoClick: Boolean) {
        onItemSelected?.let { onItemSelected ->
            val tracking = productAdapter.config?.wrapper?.trackingInfo
                ?: TrackingInfo()
            onItemSelected.invoke(info, tracking, isInfoClick)
        }
    }

    /**
     * Item types map to 1 HEADER, 2 COUNT, 3 RECOMMEND_A, 4 RECOMMEND_B, 5 RECOMMEND_B_HEADER and
     * 6 RECOMMEND_B_LOADING. Any other type, or a position past the end, uses the current layout.
     * For example, type 2 returns id 4, and type 0 under LIST returns 2.
     */
    override fun getItemViewType(position: Int): Int {
        val type =
            if (items.isNotEmpty() && items.size > position) {
                when (items[position].type) {
                    1 -> ViewType.HEADER
                    2 -> ViewType.COUNT
                    3 -> ViewType.RECOMMEND_A
                    4 -> ViewType.RECOMMEND_B
                    5 -> ViewType.RECOMMEND_B_HEADER
                    6 -> ViewType.RECOMMEND_B_LOADING
                    else -> viewType
                }
            } else {
                viewType
            }
        return type.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every branch casts holder and item, and each cast throws ClassCastException on a
        // mismatch, so an item's type and its class must agree.
        holder as CategoryViewHolder<*>
        val data = items[position]
        when (ViewType.fromId(getItemViewType(position))) {
            ViewType.HEADER -> {
                holder as BannerViewHolder
                data as LayoutImageItem
                holder.clickHandler = data
                val view = holder.picture
                view.setVisibility(View.VISIBLE)
                ImageLoader.getInstance(holder.itemView.context)
                    .displayImage(view, "https:" + data.fullImageUrl)
            }
            ViewType.COUNT -> {
                holder as CountTitleViewHolder
                data as PlaceholderItem
                val count: Int = data.count
                val resources = AppContextHolder.context.resources
                // The count title reads head text, number, end text, with head and end in grey
                // #666666 and the number in #ff5353. For count 12 only "12" is red.
                // TextUtils.concat keeps each part's span.
                val count_head =
                    SpannableString(resources.getString(StringResources.search_salepage_count_head))
                val count_end =
                    SpannableString(resources.getString(StringResources.search_salepage_count_end))
                val count_number = SpannableString(count.toString())
                count_head.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    count_head.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                count_end.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    count_end.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                count_number.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff5353")),
                    0,
                    count_number.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val countTitle: CharSequence = TextUtils.concat(count_head, count_number, count_end)
                holder.countTitle.text = countTitle
            }
            ViewType.RECOMMEND_A -> {
                holder as PlainViewHolder
                data as WrapperItem

                val container: ComposeView = holder.view.findViewById(ViewIds.compose_container)
                // DisposeOnViewTreeLifecycleDestroyed relies on a lifecycle owner in the view
                // tree, so it is set only when one is found. Otherwise the ComposeView keeps its
                // current strategy.
                if (holder.view.findViewTreeLifecycleOwner() != null) {
                    container.setViewCompositionStrategy(
                        ViewCompositionStrategy
                            .DisposeOnViewTreeLifecycleDestroyed
                    )
                }

                val source = data.wrapper
                // A finished load with no products collapses the row. Zero padding makes the gone
                // row take no space, and the early return skips setting any content. A later bind
                // shows the row again (its layout gives it no padding of its own).
                if (!source.loading && source.wrapper.products.isEmpty()) {
                    holder.view.setPadding(0, 0, 0, 0)
                    holder.view.visibility = View.GONE
                    return
                }
                // Shows the row again on a recycled holder that an earlier empty result had
                // hidden.
                holder.view.visibility = View.VISIBLE

                // The content is set on every bind, replacing whatever the recycled container
                // showed before.
                container.setContent {
                    RecommendCarouselContent(source).invoke()
                }
            }
            ViewType.RECOMMEND_B -> {
                holder as ProductCardViewHolder
                data as DataItem
                holder.data = data.data
                // The sale page id becomes the view's content description; for example, 1024
                // becomes "1024".
                holder.itemView.contentDescription = data.data.salePageId.toString()
            }
            ViewType.RECOMMEND_B_HEADER -> {
                holder as RecommendTitleViewHolder
                if (data is TitledCopyrightItem) {
                    holder.recommendTitle.text = data.title
                    val title = data.copyRight
                    holder.copyright.text = title
                }
            }
            ViewType.RECOMMEND_B_LOADING -> {
                holder as EmptyViewHolder
                data as DefaultItem
                val container: ComposeView = holder.itemView.findViewById(ViewIds.compose_container)
                if (holder.itemView.findViewTreeLifecycleOwner() != null) {
                    container.setViewCompositionStrategy(
                        ViewCompositionStrategy
                            .DisposeOnViewTreeLifecycleDestroyed
                    )
                }
                // Shows the preview grid composable; the DefaultItem's contents are not read.
                container.setContent(CategoryPreviewComposables.gridLayout)
            }
            else -> {
                // This branch is reached by LARGE, GRID and LIST, whose holders are all
                // ComposeViewHolder. The data set here is also what the attach-time binding reads.
                if (holder is ComposeViewHolder) {
                    data as DataItem2
                    holder.data = data.data
                    holder.itemView.contentDescription = data.data.salePageId.toString()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Product card views capture itemClickListener when they are created, so a listener set later
     * only reaches views created after it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeId: Int): RecyclerView.ViewHolder {
        val viewType = ViewType.fromId(viewTypeId)
        return when (viewType) {
            // LARGE and GRID both build a grid card and differ only in whether the sale page group
            // is shown.
            ViewType.LARGE -> {
                val view = ProductCardGridView(parent.context).apply {
                    setShouldShowSalePageGroup(false)
                    setItemViewClickListener(this@SearchResultAdapter.itemClickListener)
                }
                ComposeViewHolder(view, viewModelOwner, lifecycleOwner)
            }
            ViewType.LIST -> {
                val view = ProductCardListView(parent.context).apply {
                    setItemViewClickListener(this@SearchResultAdapter.itemClickListener)
                }
                ComposeViewHolder(view, viewModelOwner, lifecycleOwner)
            }
            ViewType.GRID -> {
                val view = ProductCardGridView(parent.context).apply {
                    setShouldShowSalePageGroup(true)
                    setItemViewClickListener(this@SearchResultAdapter.itemClickListener)
                }
                ComposeViewHolder(view, viewModelOwner, lifecycleOwner)
            }
            // The fixed rows are inflated without attaching to parent, because RecyclerView adds
            // the view itself.
            ViewType.HEADER -> {
                val view =
                    LayoutInflaters.from(parent.context)
                        .inflate(LayoutIds.salepage_list_header_item, parent, false)
                BannerViewHolder(view)
            }
            ViewType.COUNT -> {
                val view =
                    LayoutInflaters.from(parent.context)
                        .inflate(LayoutIds.salepage_list_count_item, parent, false)
                CountTitleViewHolder(view)
            }
            ViewType.RECOMMEND_A -> {
                val view =
                    LayoutInflaters.from(parent.context).inflate(
                        LayoutIds.salepage_list_recommend_product_a_item,
                        parent,
                        false
                    )
                PlainViewHolder(view)
            }
            // Recommendation cards route every click to dispatchItemSelected: the item click goes
            // through InfoClickListener with true, and the cart and favorite buttons pass false.
            ViewType.RECOMMEND_B -> {
                val view = ProductCardGridView(parent.context).apply {
                    setShouldShowSalePageGroup(false)
                    setItemViewClickListener(InfoClickListener(this@SearchResultAdapter))
                    setOnShoppingCartButtonClickListener { info ->
                        dispatchItemSelected(info, false)
                    }
                    setOnFavoriteButtonClickListener { info ->
                        dispatchItemSelected(info, false)
                    }
                }
                ProductCardViewHolder(view, viewModelOwner, lifecycleOwner)
            }
            ViewType.RECOMMEND_B_HEADER -> {
                val view =
                    LayoutInflaters.from(parent.context).inflate(
                        LayoutIds.salepage_list_recommend_product_b_header_item,
                        parent,
                        false
                    )
                RecommendTitleViewHolder(view)
            }
            ViewType.RECOMMEND_B_LOADING -> {
                val view =
                    LayoutInflaters.from(parent.context).inflate(
                        LayoutIds.salepage_list_recommend_product_b_loading_item,
                        parent,
                        false
                    )
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * Each time a card holder with data attaches, its view is bound to the owners for that card's
     * salePageId. Views that are not a CardLifecycleBinder, and holders without data, are skipped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ComposeViewHolder)?.apply {
            data?.apply {
                (itemView as? CardLifecycleBinder)?.bind(
                    viewModelOwner, lifecycleOwner,
                    salePageId
                )
            }
        }
        (holder as? ProductCardViewHolder)?.apply {
            data?.apply {
                (itemView as? CardLifecycleBinder)?.bind(viewModelOwner, lifecycleOwner, salePageId)
            }
        }
    }

    /**
     * Unbinds on every detach, including holders that had no data on attach, to pair with the bind
     * above.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ComposeViewHolder)?.apply {
            (itemView as? CardLifecycleBinder)?.unbind()
        }
        (holder as? ProductCardViewHolder)?.apply {
            (itemView as? CardLifecycleBinder)?.unbind()
        }
    }
}
