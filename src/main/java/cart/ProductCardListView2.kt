/*
 * Renders a product card in list form: it inflates its layout into itself, finds the child views
 * it shows, and switches the sold-out cover, coming-soon label and nearby-stock text as the base
 * class calls its show and update hooks. Most child views are looked up lazily on first use, but
 * the sold-out and stock views are looked up eagerly during construction. A tap on the
 * nearby-stock text goes to nearByStocksClickListener with the product id, the shop id and a fixed
 * source string.
 */
package cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import analytics.event.SalePageCategory
import app.miredor.AbstractProductCardView
import app.data.ImageSetting
import app.settings.SoldOutActionType
import app.theme.DimensionUtils
import app.theme.setSoldOutText
import app.theme.setStrikeThrough
import app.util.ImageLoader
import app.util.setStockText
import app.settings.AppConfig
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.resource.LayoutIds
import app.resource.ViewIds

@SuppressLint("ViewConstructor")
class ProductCardListView2(
    context: Context,
    addToShoppingCardMode: SalePageCategory
) : AbstractProductCardView(context, null, addToShoppingCardMode) {

    /**
     * Inflating with attachToRoot set to true returns the root that was passed in, so this is the
     * card itself. It must stay declared before every eager lookup below, because Kotlin runs
     * property initializers in order and an earlier lookup would find it unset.
     */
    private val rootView =
        LayoutInflater.from(context).inflate(LayoutIds.product_card_component_list_px, this, true)

    /** The inflated card content the lookups search. */
    internal val contentView: View
        get() = rootView

    private val titleViewLazy: Lazy<TextView> = lazy {
        rootView.findViewById(ViewIds.product_card_title)
    }
    override val titleView: TextView by titleViewLazy

    private val imageViewLazy: Lazy<ProductInfoSmallImageView> = lazy {
        rootView.findViewById(ViewIds.product_card_product_img)
    }
    override val imageView: ProductInfoSmallImageView by imageViewLazy

    private val suggestPriceViewLazy = lazy {
        rootView.findViewById<TextView>(ViewIds.product_card_suggest_price)
    }

    override val suggestPriceView by suggestPriceViewLazy

    private val priceViewLazy = lazy {
        rootView.findViewById<TextView>(ViewIds.product_card_price)
    }
    override val priceView by priceViewLazy

    private val favButtonLazy = lazy {
        rootView.findViewById<FavoriteButton>(ViewIds.product_card_fav_button)
    }

    override val addToFavButton: FavoriteButton
        get() = favButtonLazy.value

    private val addToCartButtonLazy = lazy {
        rootView.findViewById<View>(ViewIds.product_card_add_to_shopping_cart)
    }

    override val addToShoppingCartButton: View
        get() = addToCartButtonLazy.value

    private val soldOutCover: View =
        rootView.findViewById(ViewIds.product_card_soldout_cover)
    private val soldOutText: TextView =
        rootView.findViewById(ViewIds.product_card_sold_out_text)
    private val comingSoonLabel: View =
        rootView.findViewById(ViewIds.product_card_comingsoon_label)
    private val nearByStocksText: TextView =
        rootView.findViewById(ViewIds.product_card_nearby_stocks)

    init {
        soldOutText.setStockText()
        // With a single preset size of 12 dp, auto-sizing has only that one size to choose from.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            soldOutText,
            intArrayOf(12),
            TypedValue.COMPLEX_UNIT_DIP
        )
        // Padding is 4 dp left and right and 2 dp top and bottom, converted to pixels with the
        // current display metrics.
        soldOutText.apply {
            val dpVertical =
                DimensionUtils.dpToPx(2.0f, resources.displayMetrics)
            val dpHorizontal =
                DimensionUtils.dpToPx(4.0f, resources.displayMetrics)
            setPadding(dpHorizontal, dpVertical, dpHorizontal, dpVertical)
        }

        suggestPriceView.setStrikeThrough(true)

        // The listener is read only when the text is tapped, so a null listener makes the tap do
        // nothing. With no sale-page setting, the product id falls back to 0.
        nearByStocksText.setOnClickListener {
            val productId = vm.getSetting()?.salePageId ?: 0
            val shopId = AppConfig.getShopId()
            nearByStocksClickListener?.invoke(productId, shopId.toString(), "innerProductcard")
        }

        val qtyControlView =
            rootView.findViewById<ProductCartQtyControlView>(ViewIds.product_cart_qty_control_view)

        // post queues the runnable on the UI thread instead of running it now, so it runs after
        // construction, once the title view is attached.
        titleView.post(TitleWidthRunnable(qtyControlView, this))

        productCartQtyControlView = qtyControlView
    }

    override fun showPriceView() {
        soldOutCover.visibility = GONE
        updateRetailPrice(nearByStocksText)
    }

    override fun showRetailPrice() {
        comingSoonLabel.visibility = VISIBLE
    }

    override fun hideCartButton() {
        comingSoonLabel.visibility = GONE
    }

    override fun showCmsProductCard(
        imageScale: CmsProductCardEdge,
        picList: List<String>
    ) {
        // Only the first picture URL is loaded. An empty list leaves the image as it is, but the
        // ratio setting below is still applied.
        if (picList.isNotEmpty()) {
            val loader = ImageLoader.getInstance(context)
            loader.displayImage(imageView, picList.first())
        }

        imageView.setCustomSetting(ImageSetting().apply {
            this.heightWidthRatio = imageScale.heightWidthRatio
            // The exact double comparison keeps the default scale type only for a ratio of exactly
            // 1.0; a ratio such as 1.5 switches to center crop.
            if (imageScale.heightWidthRatio != 1.0) {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun updateSoldOutAction(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = VISIBLE
        soldOutText.setSoldOutText(soldOutActionType)
        updateSoldOutState(nearByStocksText, soldOutActionType)
    }

    var nearByStocksClickListener: ((productId: Int, shopId: String, recommendSource: String) -> Unit)? =
        null
}
