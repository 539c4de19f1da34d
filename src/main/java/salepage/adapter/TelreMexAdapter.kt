/*
 * Turns a paged list of TelreMexItem entries into four kinds of rows: a promotion banner, a
 * template header image, a product card and a loading text row. getItemViewType maps each item
 * class to a ViewType id, onCreateViewHolder builds the bare view for that id, and
 * onBindViewHolder sends each item to one private bind extension per item class. The properties
 * are read at different times: onNearByStocksClick, qtyController and layoutType only when a
 * holder is created, the rest on each bind, so set them before the first rows appear.
 */
package salepage.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import app.miredor.AbstractProductCardView
import app.miredor.ProductCartQtyWrapper
import app.coupon3.CouponMenuClickListener
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.telremex.paging.SalePageItemDiffCallback
import app.telremex.paging.TelreMexItem
import app.telremex.paging.ShoppingCartProductQty
import app.theme.DimensionUtils
import app.util.ImageLoader
import app.util.LayoutInflaters
import analytics.event.SalePageCategory
import cart.ProductCardListView2
import cart.ScrollDismissHelper
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.telremex.PxTelreMexMainViewModel
import com.torlanix.ui.SalePagePromoteBanner
import unnamed.ProductCardView

class TelreMexAdapter :
    PagedListAdapter<TelreMexItem<*>, SalePageViewHolder>(SalePageItemDiffCallback()) {

    /**
     * Read on each product bind and handed to that card's ItemClickListener; while null, clicks do
     * nothing.
     */
    var onItemClick: ((salePageId: Int?, salePageName: String?, position: Int?) -> Unit)? = null

    var onTemplateClick: ((LayoutTemplateData) -> Unit)? = null

    var onNearByStocksClick: ((salePageId: Int?, salePageName: String?, variationId: String?) -> Unit)? =
        null

    /**
     * Asked on each loading-row bind; null or false leaves the row's text empty.
     */
    var shouldAutoSelectNext: (() -> Boolean)? = null

    /**
     * Given to product cards when they are created, and its items supply the quantities shown on
     * each product bind; without it every card shows 0.
     */
    var qtyController: ScrollDismissHelper? = null

    /**
     * Read only in onCreateViewHolder; PRODUCT uses one view type id for both modes, so holders
     * built before a change keep their old card kind.
     */
    var layoutType = PxTelreMexMainViewModel.LayoutMode.Grid

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TelreMexItem.CategoryHeaderItem -> ViewType.PROMOTION.id
        is TelreMexItem.LayoutTemplateItem -> ViewType.HEADER.id
        is TelreMexItem.ProductItem -> ViewType.PRODUCT.id
        is TelreMexItem.LoadingItem -> ViewType.EMPTY.id
        // A null item, such as an unloaded placeholder position, is not accepted here, though
        // onBindViewHolder tolerates one.
        null -> throw NullPointerException("getItem($position) should not be null")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePageViewHolder {
        return SalePageViewHolder(
            when (ViewType.from(viewType)) {
                // Promotion banner ViewType
                ViewType.PROMOTION -> {
                    SalePagePromoteBanner(parent.context).apply {
                        initBannerView()
                    }
                }

                // HEADER ViewType
                ViewType.HEADER -> {
                    LayoutInflaters.from(parent.context).inflate(
                        LayoutIds.salepage_list_header_item,
                        parent,
                        false
                    )
                }

                // PRODUCT ViewType 建立 Product item view
                ViewType.PRODUCT -> {
                    // The card kind follows layoutType at creation time, and the current
                    // onNearByStocksClick value is copied in, so a later reassignment reaches only
                    // new cards.
                    val view = when (layoutType) {
                        PxTelreMexMainViewModel.LayoutMode.Linear -> {
                            ProductCardListView2(
                                context = parent.context,
                                addToShoppingCardMode = SalePageCategory()
                            ).apply {
                                nearByStocksClickListener = onNearByStocksClick
                            }
                        }

                        PxTelreMexMainViewModel.LayoutMode.Grid -> {
                            ProductCardView(context = parent.context, SalePageCategory()).apply {
                                nearByStocksClickListener = onNearByStocksClick
                            }
                        }
                    }

                    // Attached only when a controller exists at creation time.
                    qtyController?.let(view::setQtyController)
                    view
                }

                // EMPTY ViewType
                ViewType.EMPTY -> TextView(parent.context).apply {
                    val displayMetrics = parent.context.resources.displayMetrics
                    // A fixed 130 dp high, full-width row with 12 dp top padding; bindLoading
                    // fills in its text and style.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(130f, displayMetrics)
                    )
                    setPadding(0, DimensionUtils.dpToPx(12f, displayMetrics), 0, 0)
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            },

        )
    }

    override fun onBindViewHolder(holder: SalePageViewHolder, position: Int) {
        when (val item = getItem(position)) {
            // 外層 Promotion Banner
            is TelreMexItem.CategoryHeaderItem -> {
                holder.bindBanner(promotion = item)
            }
            // Template Banner
            is TelreMexItem.LayoutTemplateItem -> {
                holder.bindTemplate(
                    template = item,
                    onTemplateClickCallback = onTemplateClick
                )
            }
            // Product Item
            is TelreMexItem.ProductItem -> {
                // The cart list is read fresh on every bind, so shown quantities follow the
                // controller's current items.
                holder.bindProduct(
                    productItem = item,
                    cartList = qtyController?.items.orEmpty(),
                    onItemClickCallback = onItemClick
                )
            }
            is TelreMexItem.LoadingItem -> {
                holder.bindLoading(shouldAutoSelectNext = shouldAutoSelectNext)
            }
            null -> {
                // Do nothing
            }
        }
    }

    private fun SalePageViewHolder.bindBanner(promotion: TelreMexItem.CategoryHeaderItem) {
        // Binding is skipped when the holder's view is not a SalePagePromoteBanner.
        val data = promotion.categoryData
        (itemView as? SalePagePromoteBanner)?.bindPromotions(data.categoryId, data.promotionList)
    }

    private fun SalePageViewHolder.bindTemplate(
        template: TelreMexItem.LayoutTemplateItem,
        onTemplateClickCallback: ((LayoutTemplateData) -> Unit)? = null
    ) {
        // Replaces any listener left from an earlier bind of this recycled holder.
        itemView.setOnClickListener(
            CouponMenuClickListener(
                2,
                onTemplateClickCallback,
                template.layoutTemplate
            )
        )
        itemView.findViewById<ImageView>(ViewIds.pic).apply {
            visibility = View.VISIBLE
            // When picturePath or its fullUrl is null, the loader is given just the "https:"
            // prefix.
            ImageLoader.getInstance(itemView.context)
                .displayImage(
                    this,
                    "https:" + template.layoutTemplate.picturePath?.fullUrl.orEmpty()
                )
        }
    }

    private fun SalePageViewHolder.bindProduct(
        productItem: TelreMexItem.ProductItem,
        cartList: List<ShoppingCartProductQty> = emptyList(),
        onItemClickCallback: ((salePageId: Int?, salePageName: String?, position: Int?) -> Unit)? = null
    ) {
        (
            itemView as? AbstractProductCardView
        )?.also { view ->
            // update qty
            val qty = cartList.findLast { item -> item.salePageId == productItem.productCard.salePageId }
            // Because of findLast above, cart entries (salePageId 5, qty 1) and (salePageId 5, qty
            // 3) make a product with salePageId 5 show 3, and no match gives 0; apply writes the
            // wrapper into the item's own productCard.
            val entity = productItem.productCard.apply {
                productCartQtyWrapper = ProductCartQtyWrapper(
                    productCartQty = qty?.qty ?: 0
                )
            }
            view.setup(entity)
            // The listener reads adapterPosition when clicked, not the position of this bind.
            view.setOnClickListener(
                ItemClickListener(
                    onItemClickCallback,
                    entity,
                    this
                )
            )
            // Recorded at bind time and refreshed only when the holder is bound again.
            view.qtyControlViewRecyclerViewPosition = adapterPosition
        }
    }

    private fun SalePageViewHolder.bindLoading(shouldAutoSelectNext: (() -> Boolean)? = null) {
        // Evaluated on every bind, so the text follows the callback's answer at that moment.
        val showText = shouldAutoSelectNext?.invoke() ?: false
        (itemView as? TextView)?.apply {
            text = if (showText) {
                context.getString(StringResources.px_sale_page_list_auto_select_next_subcategory)
            } else {
                ""
            }
            // Size and colour are set on each bind, even when the text is empty.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(context.getColor(ColorRes2.cms_color_black_40))
        }
    }

    /**
     * Ids must stay distinct and match the values getItemViewType returns, since from looks them
     * up.
     */
    enum class ViewType(val id: Int) {
        PROMOTION(0),
        HEADER(1),
        PRODUCT(2),
        EMPTY(3);

        companion object {
            /**
             * Linear search over the four entries; an unknown id throws IllegalArgumentException.
             */
            fun from(id: Int): ViewType {
                return values().find { it.id == id } ?: throw IllegalArgumentException(
                    "Id $id cannot be converted to ${ViewType::class.java.simpleName}"
                )
            }
        }
    }
}
