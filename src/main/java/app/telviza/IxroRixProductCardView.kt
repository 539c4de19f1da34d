/*
 * Product card view that inflates its layout into itself and supplies its child views and display
 * hooks to AbstractProductCardView. setData stores the entity and passes it to the inherited
 * setup, and getData returns it or a zero-priced placeholder. Sold-out state is shown through the
 * cover and its text, and the coming-soon label is toggled by the cart and retail-price hooks. As
 * a lifecycle observer, the card re-emits vm.setting on resume.
 */
package app.telviza

import analytics.event.BoardDetailAddToCartTracking
import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.miredor.AbstractProductCardView
import app.miredor.ProductCardEntity
import app.data.ImageSetting
import app.settings.SoldOutActionType
import app.theme.setSoldOutText
import app.util.ImageLoader
import app.util.findViewByView as bind
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.ui.ProductPriceView
import java.math.BigDecimal
import app.resource.LayoutIds
import app.resource.ViewIds

@SuppressLint("ViewConstructor")
class IxroRixProductCardView(
    context: Context,
    addToShoppingCardMode: BoardDetailAddToCartTracking
) : AbstractProductCardView(context, null, addToShoppingCardMode),
    DefaultLifecycleObserver {

    private var data: ProductCardEntity? = null

    /**
     * Inflating with this as root attaches the layout to the card, so view is the card itself. It
     * must be declared before the bound children, because they are resolved against it.
     */
    private val view = inflate(context, LayoutIds.staff_board_product_card_list, this)

    private val brandNameView: TextView by bind(ViewIds.staff_board_product_card_brand_name, view)
    private val titleTextView: TextView by bind(ViewIds.staff_board_product_card_product_name, view)
    private val skuInfoView: TextView by bind(ViewIds.staff_board_product_card_sku_info, view)
    private val productImageView: ProductInfoSmallImageView by bind(ViewIds.product_card_product_img, view)
    private val productPriceView: ProductPriceView by bind(ViewIds.product_card_price, view)
    /**
     * Read from productPriceView during construction, so the price view must already be findable
     * in the inflated layout.
     */
    override val suggestPriceView = productPriceView.suggestPriceTextView
    override val priceView: TextView = productPriceView.priceTextView
    private val favButton: FavoriteButton by bind(ViewIds.product_card_fav_button, view)
    private val addToCartButton: View by bind(ViewIds.product_card_add_to_shopping_cart, view)
    private val soldOutImageCover: View by bind(ViewIds.product_card_soldout_cover, view)
    private val soldOutTextView: TextView by bind(ViewIds.product_card_sold_out_text, view)
    private val comingSoonLabel: View by bind(ViewIds.product_card_comingsoon_label, view)

    init {
        // Fixes the sold-out label on this card at 12 dp text size.
        soldOutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
    }

    override val imageView get() = productImageView

    override val brandName: TextView get() = brandNameView

    override val titleView: TextView get() = titleTextView

    override val skuInfo: TextView get() = skuInfoView

    override val addToFavButton: FavoriteButton get() = favButton

    override val addToShoppingCartButton get() = addToCartButton

    override fun hideCartButton() {
        // Only the coming-soon label is hidden here; the visibility of the cart button is left
        // unchanged.
        comingSoonLabel.visibility = View.GONE
    }

    override fun showPriceView() {
        soldOutImageCover.visibility = View.GONE
    }

    override fun showCmsProductCard(
        imageScale: CmsProductCardEdge,
        picList: List<String>
    ) {
        if (picList.isNotEmpty()) {
            // Only the first URL is shown. An empty list leaves the image unchanged, but the crop
            // setting below is still applied.
            ImageLoader.getInstance(context).displayImage(imageView, picList.first())
        }
        val imageSetting = ImageSetting()
        imageSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setCustomSetting(imageSetting)
    }

    fun setData(ixroRixSingleItem: ProductCardEntity) {
        this.data = ixroRixSingleItem
        this.setup(ixroRixSingleItem)
    }

    fun getData(): ProductCardEntity {
        // With no data set, each call builds a new placeholder that is not stored: id 0, empty
        // text, zero prices and every flag false.
        return data ?: ProductCardEntity(
            salePageId = 0,
            title = "",
            multiplePicUrls = listOf(),
            singlePicUrl = "",
            price = BigDecimal.ZERO,
            suggestPrice = BigDecimal.ZERO,
            isSoldOut = false,
            isComingSoon = false,
            isFavButtonVisible = false,
            isShoppingCartButtonVisible = false,
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // The qualified super call picks the base class onResume over the interface default.
        super<AbstractProductCardView>.onResume(owner)
        // Re-emit the current value so observers refresh the card.
        val productState = vm.setting
        productState.value = productState.value
    }

    override fun setPriceRange(minPrice: BigDecimal?, maxPrice: BigDecimal?) {
        // Nothing changes when minPrice is null; maxPrice may be null and is passed through as it
        // is.
        minPrice?.let {
            productPriceView.setPrice(minPrice, maxPrice)
        }
    }

    override fun showRetailPrice() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun updateSoldOutAction(soldOutActionType: SoldOutActionType) {
        // The cover shown here is hidden again by showPriceView.
        soldOutImageCover.visibility = View.VISIBLE
        soldOutTextView.setSoldOutText(soldOutActionType)
    }
}
