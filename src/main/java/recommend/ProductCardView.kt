/*
 * A small product card for recommendations that inflates its own layout and fills it from a
 * ProductCardViewInfo in setup. setup shows the name, one price, a single image, and the
 * visibility of the favorite and add-to-cart buttons. Binding and unbinding to a lifecycle are
 * forwarded to a ProductCardViewHolder built around this view. Child views are reached through
 * delegated properties, so they must not be read before init has inflated the layout. The listener
 * properties only satisfy the contract; this class attaches just the image click listener itself.
 */
package recommend

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcards.CardLifecycleBinder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.ColorRes2
import app.util.findViewByView
import app.evmevio.ViewClickListener
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.card.ProductCardImageInfo
import product.card.ProductCardViewInfo
import product.card2.ProductCardContract
import product.card2.ProductCardViewHolder
import productcard.ItemListener

class ProductCardView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0),
    CardLifecycleBinder,
    ProductCardContract {

    /**
     * The properties below delegate to these lookups, each searching this view for a child by id.
     */
    private val imageViewLazy = findViewByView<ProductCardImageView>(ViewIds.product_card_image, this)
    private val nameTextLazy = findViewByView<TextView>(ViewIds.product_card_title, this)
    private val priceTextLazy = findViewByView<TextView>(ViewIds.product_card_price, this)
    private val favButtonLazy = findViewByView<ProductCardFavButton>(ViewIds.product_card_fav_button, this)
    private val addToCartButtonLazy = findViewByView<TextView>(ViewIds.product_card_add_to_shopping_cart, this)

    private val imageView: ProductCardImageView by imageViewLazy
    private val nameText: TextView by nameTextLazy
    private val priceText: TextView by priceTextLazy
    override val favoriteButton: ProductCardFavButton by favButtonLazy

    override var itemViewClickListener: ItemListener? = null
    override var onFavoriteButtonClickListener: ((ProductCardViewInfo) -> Unit)? = null
    override var onShoppingCartButtonClickListener: ((ProductCardViewInfo) -> Unit)? = null

    override val addShoppingCartButton: TextView by addToCartButtonLazy

    /**
     * Property initializers run in declaration order, so this holder is created with this view
     * before init inflates the layout.
     */
    private val observer: CardLifecycleBinder = ProductCardViewHolder(context, this)

    init {
        // Inflating with this view as the root attaches the layout's children here, which the id
        // lookups need.
        inflate(context, LayoutIds.product_card_recommend_small, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }

    override fun unbind() {
        observer.unbind()
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, index: Int) {
        observer.bind(viewModelStoreOwner, lifecycleOwner, index)
    }

    override fun setup(info: ProductCardViewInfo) {
        nameText.text = info.name

        val originPriceInfo = info.priceInfo
        val promotionPriceInfo = info.promotionPriceInfo

        // A promotion price, when present, replaces the original price and is shaped by
        // withLayoutOf(originPriceInfo); with no promotion the original price is shown as is.
        val priceInfo = if (promotionPriceInfo != null) {
            promotionPriceInfo.withLayoutOf(originPriceInfo)
        } else originPriceInfo

        priceText.text = priceInfo.mainPrice

        // Only the first image page is passed on; with no pages the list is empty rather than
        // holding null.
        imageView.setup(
            ProductCardImageInfo(
                listOfNotNull(info.image.imagePages.firstOrNull()),
                info.image.needRestrictedMask,
                info.image.heightWidthRatio,
                info.image.coverInfo
            )
        )
        imageView.setOnClickListener(ViewClickListener(this, 2))

        // A hidden favorite button uses GONE, so it takes no space; a shown one gets its checked
        // state through setCheckWithoutAnimation.
        info.favoriteButtonStatus.let {
            if (it.isShowFavButton) {
                favoriteButton.visibility = View.VISIBLE
                favoriteButton.setCheckWithoutAnimation(it.isChecked)
            } else {
                favoriteButton.visibility = View.GONE
            }
        }
        addShoppingCartButton.visibility = if (info.isShowAddToCart) View.VISIBLE else View.GONE
    }
}
