package app.cms.view

import cms.item.CmsBlogItemWrapper
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.membercard2.MemberCard
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import analytics.AnalyticsTracker
import app.bundle.ProductCardContainer
import app.cms.viewholder.BannerViewHolder
import app.cms.viewholder.BindableViewHolder
import app.cms.viewholder.CmsBannerHolder
import app.cms.viewholder.CmsBannerViewHolder
import app.cms.viewholder.CmsBannerViewHolder2
import app.cms.viewholder.CmsCateringReservationOrdersViewHolder
import app.cms.viewholder.CmsCyleTia
import app.cms.viewholder.CmsProductViewHolder
import app.cms.viewholder.ProductCardLifecycleCallback
import app.cms.viewholder.CmsQuickEntryViewHolder
import app.cms.viewholder.ColumnsBannerViewHolder
import app.cms.viewholder.GridBannerViewHolder
import app.cms.viewholder.CmsSearchViewHolder
import app.cms.viewholder.CmsTitleViewHolder
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.resources.R
import app.text.span.ScrollLoader
import app.util.ImageLoader
import cms.item.BannerItemType2
import cms.item.BannerItemType3
import cms.item.BannerItemType4
import cms.item.CmsItemBannerF_6Columns
import cms.item.CmsSearchItem
import cms.item.CmsProductCardItem
import app.resources.StringIds
import app.cms.viewholder.CmsProductAHolder
import cms.item.ViewItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * The rows of a CMS page: module titles, banner carousels, banners of one to six pictures, rows of
 * quick entries, product cards, promotions and search bars (see [CmsModuleParser]). Taps on a picture or a product go to [listener].
 */
class CmsAdapter(
    @JvmField val context: Context,
    private val listener: Listener,
) : RecyclerView.Adapter<BindableViewHolder<Any?>>() {

    /** Taps on a banner's picture. */
    interface OnCmsBannerClickListener : CmsBannerListener

    /** What a CMS search bar (CmsSearchViewHolder) hands its tap to (ShippingTypeClickListener). */
    interface OnCmsSearchClickListener

    /** The search bars' listener: the adapter whose page the search is tracked for. */
    class CmsAdapterSearchListener(@JvmField val cmsAdapter: CmsAdapter) : OnCmsSearchClickListener

    /** What a promotion module (CmsCyleTia) and its pages hand their taps to. */
    interface PromotionClickListener

    interface OnCmsPromotionClickListener : PromotionClickListener

    /**
     * The promotion module's listener: the adapter whose page a promotion's or the footer's tap is
     * tracked for and opened from (app.bundle.PromotionClickListener, CmsFooterClickListener).
     */
    class CmsMapListener(@JvmField val adapter: CmsAdapter) : OnCmsPromotionClickListener

    /** The staff board module's listener: the adapter whose context opens the staff board list (its footer's tap, DispatchClickListener). */
    class OnIxroRixFooterClickListener(@JvmField val adapter: CmsAdapter)

    /** Taps on a quick entry (quickentry.QuickEntryPagerAdapter). */
    interface OnCmsQuickEntryClickListener {
        fun onQuickEntryClick(entry: CmsBannerMaterial)
    }

    /** A product card's tap (ProductClickListener): tracked under the module's label with the page's name and code; then [openProduct]. */
    class CmsProductClickListener(@JvmField val cmsAdapter: CmsAdapter) {
        fun onProductClick(product: CmsProduct, label: String) {
            AnalyticsTracker.getInstance().trackCustomEvent(label, product.salePageId?.toString(), product.title, cmsAdapter.pageName, cmsAdapter.pageId, null)
        }

        /** A ProductA card's tap (MultiTypeClickListener kind 0): tracked under the ProductA label, then its product opens; a card without a product does nothing. */
        fun onProductClick(item: CmsProductCardItem) {
            val product = item.product ?: return
            onProductClick(product, cmsAdapter.context.getString(StringIds.fa_cms_product_a))
            openProduct(cmsAdapter, product)
        }
    }

    /** Taps on a blog entry (CmsBlogViewHolder's onBlogClickListener, the click dispatchers' blog kind). */
    interface OnBlogClickListener {
        fun onBlogClick(item: CmsBlogItemWrapper)
    }

    interface Listener : OnCmsBannerClickListener, OnCmsQuickEntryClickListener {
        fun onProductClick(product: CmsProduct)
    }

    /** The rows shown; observers of the page get this list when it changes. */
    val items = ArrayList<ViewItem<*>>()

    /** The page asked for its next rows (CustomPageInvokeAction); null when the page loads no more. */
    @JvmField
    var pageSourceType: ScrollLoader.HomePageListener? = null

    /** The page's title and code, as a search bar's tap is tracked. */
    @JvmField
    var pageName: String? = null

    @JvmField
    var pageId: String? = null

    private val searchListener = CmsAdapterSearchListener(this)

    private val productClickListener = CmsProductClickListener(this)

    private val promotionListener = CmsMapListener(this)

    fun setItems(rows: List<ViewItem<*>>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    fun setItem(position: Int, row: ViewItem<*>) {
        items[position] = row
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getType()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Any?> = when (viewType) {
        TYPE_TITLE -> CmsTitleViewHolder(CmsTitleView(parent.context))
        TYPE_BANNER_CAROUSEL -> bannerHolder(parent.context)
        BannerItemType2.TYPE -> BannerViewHolder(columnsRow(parent.context, 1)).also {
            it.columnsView = it.itemView as CmsColumnsView
            it.imageView = it.columnsView.getChildAt(0) as CmsImageView
            it.listener = listener
        }
        BannerItemType3.TYPE -> ColumnsBannerViewHolder(columnsRow(parent.context, 2)).also {
            it.columnsView = it.itemView as CmsColumnsView
            it.listener = listener
        }
        BannerItemType4.TYPE -> GridBannerViewHolder(columnsRow(parent.context, 3)).also {
            it.columnsView = it.itemView as CmsColumnsView
            it.listener = listener
        }
        TYPE_BANNER_TWO_COLUMNS -> CmsBannerHolder(columnsRow(parent.context, 2)).also {
            it.columnsView = it.itemView as CmsColumnsView
            it.bannerListener = listener
        }
        TYPE_BANNER_SIX_COLUMNS -> CmsBannerViewHolder2(columnsRow(parent.context, 6)).also {
            it.columnsView = it.itemView as CmsColumnsView
            it.listener = listener
        }
        TYPE_QUICK_ENTRY -> CmsQuickEntryViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.cms_quick_entry_module, parent, false), listener)
        TYPE_PRODUCT_GRID -> CmsProductAHolder(
            ProductCardContainer(parent.context).also { it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
            productClickListener, parent.findViewTreeViewModelStoreOwner(), parent.findViewTreeLifecycleOwner(),
        )
        TYPE_PRODUCT_SMALL -> ProductHolder(parent.context, viewType, listener)
        TYPE_PRODUCT_CARD_GRID -> CmsProductViewHolder(
            ProductCardContainer(parent.context).also { it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
            productClickListener, parent.findViewTreeViewModelStoreOwner(), parent.findViewTreeLifecycleOwner(),
        )
        TYPE_PROMOTION -> CmsCyleTia(LayoutInflater.from(parent.context).inflate(LayoutIds.cms_promotion, parent, false), promotionListener)
        TYPE_SEARCH -> CmsSearchViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.cms_search_module, parent, false), searchListener)
        TYPE_MEMBER_CARD -> MemberCardHolder(ComposeView(parent.context))
        TYPE_CATERING_RESERVATION_ORDERS -> CmsCateringReservationOrdersViewHolder(parent.context)
        else -> throw IllegalArgumentException("No row for view type $viewType")
    } as BindableViewHolder<Any?>

    override fun onBindViewHolder(holder: BindableViewHolder<Any?>, position: Int) {
        holder.bind((items[position] as CmsModuleWrapper<*>).data)
    }

    /** A product card shows its row's card of the page's product card model while it is on screen. */
    override fun onViewAttachedToWindow(holder: BindableViewHolder<Any?>) {
        (holder as? ProductCardLifecycleCallback)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: BindableViewHolder<Any?>) {
        (holder as? ProductCardLifecycleCallback)?.onDetached()
    }

    /**
     * A banner carousel (CmsBannerViewHolder): an endless, auto-turning pager of the module's
     * pictures with its page dots under it.
     */
    private fun bannerHolder(context: Context): CmsBannerViewHolder {
        val container = ConstraintLayout(context)
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pager = InfiniteAutoScrollViewPager(context)
        pager.id = View.generateViewId()
        container.addView(pager, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        val indicator = OverflowIndicator(context)
        container.addView(indicator, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = pager.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        return CmsBannerViewHolder(container).also {
            it.container = container
            it.pager = pager
            it.indicator = indicator
            it.listener = listener
        }
    }

    /** A banner row of [columns] pictures side by side, as the banner holders bind them (n-th picture, n-th child). */
    private fun columnsRow(context: Context, columns: Int): CmsColumnsView {
        val row = CmsColumnsView(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val gap = dp(context, 2)
        repeat(columns) {
            row.addView(CmsImageView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(gap, 0, gap, 0) })
        }
        return row
    }

    /** A product card: picture, name, price (with the suggested price struck through) and sold-out mark. */
    private class ProductHolder(context: Context, viewType: Int, private val listener: Listener) :
        BindableViewHolder<CmsProduct>(LinearLayout(context)) {
        private val card = itemView as LinearLayout
        private val image = ImageView(context)
        private val title = TextView(context)
        private val price = TextView(context)
        private val suggestPrice = TextView(context)
        private val soldOut = TextView(context)

        init {
            card.orientation = LinearLayout.VERTICAL
            card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = dp(context, 6)
            card.setPadding(pad, pad, pad, pad)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val columns = if (viewType == TYPE_PRODUCT_GRID) 2 else 3
            val side = context.resources.displayMetrics.widthPixels / columns - 2 * pad
            card.addView(image, LinearLayout.LayoutParams(side, side))
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(0, pad, 0, 0)
            title.maxLines = 2
            title.ellipsize = TextUtils.TruncateAt.END
            price.setTypeface(price.typeface, Typeface.BOLD)
            suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            suggestPrice.setTextColor(Color.GRAY)
            soldOut.setTextColor(Color.RED)
            soldOut.setText(R.string.salepage_sold_out_out_of_stock)
            listOf(title, price, suggestPrice, soldOut).forEach { texts.addView(it) }
            card.addView(texts, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        override fun bind(data: CmsProduct) {
            loadImage(image, data.imgUrl)
            image.contentDescription = data.title
            title.text = data.title
            price.text = formatPrice(data.price)
            val suggest = data.suggestPrice
            suggestPrice.visibility = if (suggest != null && data.price != null && suggest > data.price) View.VISIBLE else View.GONE
            suggestPrice.text = formatPrice(suggest)
            soldOut.visibility = if (data.isSoldOut == true) View.VISIBLE else View.GONE
            card.setOnClickListener { listener.onProductClick(data) }
        }
    }

    /** The member card (CmsMemberCard, MemberCardModuleDataUpdater fills it): app.membercard2's MemberCard. */
    private class MemberCardHolder(private val view: ComposeView) : BindableViewHolder<CmsMemberCard>(view) {
        override fun bind(data: CmsMemberCard) {
            view.setContent { MemberCard(data) }
        }
    }

    companion object {
        /** The member card (CmsMemberCardItem's type). */
        const val TYPE_MEMBER_CARD = 21
        /** The member's catering reservation orders (CmsCateringReservationOrderListItem's type). */
        const val TYPE_CATERING_RESERVATION_ORDERS = 20
        /** Quick entries (CmsQuickEntryItem2, CmsQuickEntryViewHolder): pages of captioned pictures. */
        const val TYPE_QUICK_ENTRY = 16
        /** BannerE: two pictures a row (CmsItemBannerE_2Columns, CmsBannerHolder). */
        const val TYPE_BANNER_TWO_COLUMNS = 12
        /** BannerF: six pictures a row (CmsItemBannerF_6Columns, CmsBannerViewHolder2). */
        const val TYPE_BANNER_SIX_COLUMNS = 23
        const val TYPE_BANNER_CAROUSEL = 5
        /** ProductA: product cards two a row (CmsProductCardItem, CmsProductAHolder; 3 of the grid's 6 spans, see [ModuleSpanSizeLookup]). */
        const val TYPE_PRODUCT_GRID = 6
        const val TYPE_TITLE = 7
        /** ActivityB: the module's promotions in a pager (CmsActivityBItem, CmsCyleTia). */
        const val TYPE_PROMOTION = 11
        /** A search bar (CmsSearchItem). */
        const val TYPE_SEARCH = 17
        /** ProductB: product cards two a row (CmsProductCardGridItem, CmsProductViewHolder). */
        const val TYPE_PRODUCT_CARD_GRID = 13
        /** Three cards a row. */
        const val TYPE_PRODUCT_SMALL = 22

        /** Opens a product's page, as the page opens its products. */
        fun openProduct(adapter: CmsAdapter, product: CmsProduct) = adapter.listener.onProductClick(product)

        private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

        /** The app's image loader: the default background while loading, the CMS no-data icon without a picture. */
        private fun loadImage(image: ImageView, url: String?) {
            ImageLoader.getInstance(image.context).setImageWithNormalDefault(url, image, BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata)
        }

        private fun formatPrice(price: BigDecimal?): String =
            if (price == null) "" else "$" + NumberFormat.getNumberInstance().format(price)
    }
}
