/*
 * Grid-list product card that inflates its layout into itself and hands the base card its title,
 * price, image, favourite and cart views through overridden getters backed by lazy lookups.
 * Visibility hooks from the base class toggle a sold-out cover, a coming-soon label and a
 * favourite background. The nearby-stocks text is routed to nearByStocksClickListener through
 * MultiClickListener. The init block wires clicks and posts a task that sizes the quantity control
 * once the card has a width.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.event.SalePageCategory
import app.miredor.AbstractProductCardView
import app.data.ImageSetting
import app.resource.LayoutIds
import app.resource.ViewIds
import app.settings.SoldOutActionType
import app.theme.DimensionUtils.dpToPx
import app.theme.setSoldOutText
import app.theme.setStrikeThrough
import app.util.ViewClickBinder.bind as bindClick
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class ProductCardView(context: Context, addToShoppingCardMode: SalePageCategory) :
    AbstractProductCardView(context, null, addToShoppingCardMode) {

    /**
     * Receives salePageId, single picture URL and title from the view model's setting; null leaves
     * the nearby-stocks click inert.
     */
    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = null

    /**
     * With attachToRoot true, inflate returns this card as root, so every lookup on v searches the
     * card's own children.
     */
    private val v = LayoutInflater.from(context).inflate(LayoutIds.product_card_component_grid_list_px, this, true)

    private val lazyTitleView by lazy {
        v.findViewById<TextView>(ViewIds.product_card_title)
    }

    private val lazyAddToFavButton by lazy {
        v.findViewById<FavoriteButton>(ViewIds.product_card_fav_button)
    }

    private val favBg by lazy {
        v.findViewById<ConstraintLayout>(ViewIds.product_card_fav_bg)
    }

    private val lazyAddToShoppingCartButton by lazy {
        v.findViewById<View>(ViewIds.product_card_add_to_shopping_cart)
    }

    private val lazyPriceView by lazy {
        v.findViewById<TextView>(ViewIds.product_card_price)
    }

    private val lazySuggestPriceView by lazy {
        v.findViewById<TextView>(ViewIds.product_card_suggest_price)
    }

    private val soldOutCover: View = v.findViewById(ViewIds.product_card_soldout_cover)
    private val comingSoonLabel: View = v.findViewById(ViewIds.product_card_comingsoon_label)

    private val lazyImageView by lazy {
        v.findViewById<ProductImagePagerView>(ViewIds.product_card_product_img)
    }

    private val nearbyStocksView: TextView = v.findViewById(ViewIds.product_card_nearby_stocks)

    /**
     * Runs after v and the field lookups above are initialized; suggestPriceView resolves its lazy
     * view here.
     */
    init {
        suggestPriceView.setStrikeThrough(true)
        bindClick(favBg) {
            addToFavButton.forceCancelFavorite()
        }
        nearbyStocksView.setOnClickListener(MultiClickListener(this, 0))
        // The card's width is only known after layout, so size the quantity control later.
        this.post(
            DeferredControlWidthTask(
                0, v.findViewById<ProductCartQtyControlView>(
                    ViewIds.product_cart_qty_control_view
                ), this
            )
        )
        // Assigned after posting, so the base class holds the same control that the deferred task
        // will resize.
        productCartQtyControlView = v.findViewById(ViewIds.product_cart_qty_control_view)
    }

    override fun hideCartButton() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun hideFavoriteButton() {
        super.hideFavoriteButton()
        favBg.visibility = View.GONE
    }

    override fun showPriceView() {
        // Showing the price also clears the sold-out cover, undoing updateSoldOutAction.
        soldOutCover.visibility = View.GONE
        updateRetailPrice(nearbyStocksView)
    }

    override fun showCmsProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // The outline is computed from the view's current size on each call, so the 5dp rounded
        // corners follow resizes.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(0, 0, view.width, view.height, dpToPx(5f, resources.displayMetrics).toFloat())
            }
        }
        imageView.clipToOutline = true
        // An empty list keeps whatever images the pager already shows.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList)
        }
        // A fresh ImageSetting is built on each call: a ratio of exactly 1.0 leaves scaleType at
        // its default, and any other ratio, such as 1.5, crops to fill.
        imageView.setCustomSetting(ImageSetting().apply {
            heightWidthRatio = imageScale.heightWidthRatio
            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    /**
     * These getters give the base class the lazily found views; first access runs findViewById
     * once.
     */
    override val addToFavButton: FavoriteButton get() {
        return lazyAddToFavButton
    }

    override val addToShoppingCartButton: View get() {
        return lazyAddToShoppingCartButton
    }

    override val priceView: TextView get() {
        return lazyPriceView
    }

    override val suggestPriceView: TextView get() {
        return lazySuggestPriceView
    }

    override val titleView: TextView get() {
        return lazyTitleView
    }

    override fun showRetailPrice() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showFavoriteButton(
        title: String,
        price: BigDecimal,
        image: String?,
        classId: String?,
    ) {
        super.showFavoriteButton(title, price, image, classId)
        favBg.visibility = View.VISIBLE
    }

    /**
     * The cover is shown first with the type's text in its sold-out label, then the base class
     * updates the nearby-stocks view for that type.
     */
    override fun updateSoldOutAction(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        val view = soldOutCover.findViewById<TextView>(ViewIds.product_card_sold_out_text)
        view.setSoldOutText(soldOutActionType)
        updateSoldOutState(nearbyStocksView, soldOutActionType)
    }

    override val imageView: ProductImagePagerView get() {
        return lazyImageView
    }
}
