/*
 * A product card that inflates its grid layout into itself and supplies the views and hooks that
 * AbstractProductCardView works with: title, image pager, prices, favourite and cart buttons,
 * sold-out cover and coming-soon label. setupCmsProduct runs the base setup and then picks the
 * tracking category and add-to-cart mode from the page type. onCreate observes the view model's
 * product data and logs an analytics event for each emitted item.
 */
package productcard2

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsTracker
import analytics.event.AddToCart
import analytics.event.CmsCustomPage
import analytics.event.CmsHiddenPage
import analytics.event.CmsMainPage
import app.miredor.AbstractProductCardView
import app.miredor.ProductCardEntity
import app.miredor.SendClickShoppingCartEvent
import app.cms.view.PageType
import app.data.ImageSetting
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.StringIds
import app.settings.SoldOutActionType
import app.theme.DimensionUtils
import app.theme.setSoldOutText
import app.theme.setStrikeThrough
import app.util.ViewClickBinder
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal

class ProductCardView(
    context: Context,
    private val cmsType: PageType
) : AbstractProductCardView(
    context,
    null,
    AddToCart()
) {

    /**
     * With attachToRoot true, the layout is added as a child of this card and inflate returns the
     * card itself.
     */
    val contentView: View = LayoutInflater.from(context).inflate(
        LayoutIds.product_card_component_grid_list_px,
        this,
        true
    )

    override val titleView by lazy {
        contentView.findViewById<TextView>(ViewIds.product_card_title)
    }

    override val imageView by lazy {
        contentView.findViewById<ProductImagePagerView>(ViewIds.product_card_product_img)
    }

    override val suggestPriceView by lazy {
        contentView.findViewById<TextView>(ViewIds.product_card_suggest_price)
    }

    override val priceView by lazy {
        contentView.findViewById<TextView>(ViewIds.product_card_price)
    }

    private val favButton by lazy {
        contentView.findViewById<FavoriteButton>(ViewIds.product_card_fav_button)
    }

    private val favBg by lazy {
        contentView.findViewById<ConstraintLayout>(ViewIds.product_card_fav_bg)
    }

    private val cartButton by lazy {
        contentView.findViewById<View>(ViewIds.product_card_add_to_shopping_cart)
    }

    /**
     * This is looked up eagerly, unlike the lazy views above, so contentView must be declared and
     * inflated before it.
     */
    private val soldoutCover: View = contentView.findViewById<View>(ViewIds.product_card_soldout_cover)

    private val comingsoonLabel: View = contentView.findViewById<View>(ViewIds.product_card_comingsoon_label)

    init {
        suggestPriceView.setStrikeThrough(true)

        // A tap on the background around the favourite button toggles the favourite as well.
        ViewClickBinder.bind(favBg) {
            addToFavButton.toggleFavorite()
        }
    }

    override fun hideCartButton() {
        comingsoonLabel.visibility = View.GONE
    }

    override fun hideFavoriteButton() {
        super.hideFavoriteButton()
        // The base behaviour runs first, and then the background wrapper is hidden along with the
        // button.
        favBg.visibility = View.GONE
    }

    override fun showPriceView() {
        // This undoes the cover that updateSoldOutAction shows.
        soldoutCover.visibility = View.GONE
    }

    /**
     * The card is fixed at 120 dp wide, and the image gets 5 dp rounded corners clipped by its
     * outline.
     */
    override fun showCmsProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        contentView.layoutParams.width = DimensionUtils.dpToPx(120f, context.resources.displayMetrics)
        imageView.outlineProvider = object : ViewOutlineProvider() {
            // The radius is converted on every outline request, so it follows the current display
            // density.
            override fun getOutline(view: View, outline: Outline?) {
                val cornerRadius =
                    DimensionUtils.dpToPx(5f, this@ProductCardView.resources.displayMetrics)
                outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
        imageView.clipToOutline = true
        // Only the first picture is shown; an empty list leaves the pager's current images
        // unchanged.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList.take(1))
        }
        val imgSetting = ImageSetting()
        imgSetting.heightWidthRatio = imageScale.heightWidthRatio
        // A ratio of 1.5 gives CENTER_CROP, while exactly 1.0 leaves scaleType null.
        if (imageScale.heightWidthRatio != 1.0) {
            imgSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(imgSetting)
    }

    override val addToFavButton: FavoriteButton
        get() = favButton

    override val addToShoppingCartButton: View
       get() = cartButton

    override fun showRetailPrice() {
        comingsoonLabel.visibility = View.VISIBLE
    }

    override fun showFavoriteButton(title: String, price: BigDecimal, url: String?, imageUrl: String?) {
        super.showFavoriteButton(title, price, url, imageUrl)
        // This mirrors hideFavoriteButton, so the background wrapper's visibility follows the
        // button's.
        favBg.visibility = View.VISIBLE
    }

    override fun updateSoldOutAction(soldOutActionType: SoldOutActionType) {
        // The cover is shown first, and then its text is filled in from the sold-out action type.
        soldoutCover.visibility = View.VISIBLE
        val soldoutText = soldoutCover.findViewById<TextView>(ViewIds.product_card_sold_out_text)
        soldoutText.setSoldOutText(soldOutActionType)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        vm.productLiveData.value.observe(owner) {
            // Every emitted value is cast to SendClickShoppingCartEvent, so any other type throws
            // here. The event carries the product's salePageId and title and the page type name.
            with(it as SendClickShoppingCartEvent) {
               AnalyticsTracker.getInstance().trackCustomEvent(
                   context.getString(StringIds.fa_cms_buy_again_product),
                   product.salePageId.toString(),
                   product.title,
                   cmsType.name,
                   null,
                   null
               )
            }
        }
    }

    fun setupCmsProduct(product: ProductCardEntity) {
        // setup must run first. The when only adds the tracking category and add-to-cart mode for
        // the three CMS page types and does nothing for any other type.
        setup(product)
        when (cmsType) {
            PageType.MainPage -> {
                setTracking(context.getString(StringIds.ga_data_category_favorite_homepage))
                setAddShoppingCartMode(CmsMainPage())
            }
            PageType.HiddenPage -> {
                setTracking(context.getString(StringIds.ga_data_category_hiddenpage))
                setAddShoppingCartMode(CmsHiddenPage())
            }
            PageType.CustomPage -> {
                setTracking(context.getString(StringIds.ga_data_category_custompage))
                setAddShoppingCartMode(CmsCustomPage())
            }
            else -> {}
        }
    }
}
