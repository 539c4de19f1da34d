/*
 * Renders a compact product card whose image is a pager over every picture URL, with a white
 * background and a struck-through suggested price. The base class drives it through the same show
 * and update hooks as the list card, with the add-to-cart mode fixed. Here those hooks switch only
 * the sold-out cover and the coming-soon label. Every child view except the cover and the label is
 * looked up lazily on first use.
 */
package cart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.event.AddToCart
import app.miredor.AbstractProductCardView
import app.data.ImageSetting
import app.settings.SoldOutActionType
import app.theme.setSoldOutText
import app.theme.setStrikeThrough
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.util.Objects
import kotlin.jvm.JvmOverloads
import app.resource.LayoutIds
import app.resource.ViewIds

@SuppressLint("ViewConstructor")
class ProductCardSmallView @JvmOverloads constructor(
    context: Context

) : AbstractProductCardView(
    context = context,
    attrs = null,
    addToShoppingCardMode = AddToCart(),
) {
    /**
     * Inflating with attachToRoot true returns the card itself, so the lookups below search its
     * children. It comes before the eager lookups because initializers run in declaration order.
     */
    private val rootView =
        LayoutInflater.from(context).inflate(LayoutIds.product_card_component_small, this, true)

    private val titleViewLazy: Lazy<TextView> = lazy {
        rootView.findViewById(ViewIds.product_card_title)
    }

    override val titleView: TextView by titleViewLazy

    private val imageViewLazy: Lazy<ProductImagePagerView> = lazy {
        rootView.findViewById(ViewIds.product_card_product_img)
    }
    override val imageView: ProductImagePagerView by imageViewLazy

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
    private val comingSoonLabel: View =
        rootView.findViewById(ViewIds.product_card_comingsoon_label)

    init {
        rootView.setBackgroundColor(Color.WHITE)
        // Reading suggestPriceView here forces its lazy lookup during construction.
        suggestPriceView.setStrikeThrough(true)
    }

    override fun showPriceView() {
        soldOutCover.visibility = GONE
    }

    override fun showRetailPrice() {
        comingSoonLabel.visibility = VISIBLE
    }

    override fun hideCartButton() {
        comingSoonLabel.visibility = GONE
    }

    override fun showCmsProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        Objects.toString(picList)
        // Every URL goes to the pager. An empty list keeps the current images, but the ratio
        // setting below still applies.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList)
        }

        imageView.setCustomSetting(ImageSetting().apply {
            this.heightWidthRatio = imageScale.heightWidthRatio
            // Any ratio other than exactly 1.0, such as 0.75, switches to center crop.
            if (imageScale.heightWidthRatio != 1.0) {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    override fun updateSoldOutAction(soldOutActionType: SoldOutActionType) {
        soldOutCover.run {
            visibility = VISIBLE
            // The sold-out text is searched for inside the cover's own subtree on every call, not
            // kept in a field.
            findViewById<TextView>(ViewIds.product_card_sold_out_text).setSoldOutText(
                soldOutActionType
            )
        }
    }
}
