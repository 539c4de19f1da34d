/*
 * A card view that shows one extra sale page in the shopping cart (image, title, two price lines
 * and an add-to-cart button) and serves as the view for an AddShoppingCartPresenter.
 * setPrilaVikComponent should run before updateSalePage: it stores the listener, builds the
 * presenter and wires the button, and updateSalePage then fills the views and copies the sale
 * page's id, code and kind into that presenter. A tap on the card goes through onSalePageClicked
 * to the listener. Both the presenter's cart result and the SKU dialog's add callback end in
 * onCartClicked. Both tracking paths read the stored salePage and position.
 */
package app.prilavik

import addtocart.AddShoppingCartPresenter
import addtocart.AddShoppingCartView
import addtocart.BuyExtraState
import analytics.AnalyticsTracker
import analytics.event.ShopHomeItem
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.dialog.DialogHelper
import app.helper.PriceFormatter
import app.navigation.ToastUtils
import app.productcard.ProductCardConfig
import app.resources.ColorRes2
import app.resources.StringIds
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.setStrikeThrough
import app.util.ImageLoader
import app.util.bindClick
import app.util.bindView
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlin.jvm.JvmOverloads

internal class PrilaVikSalePageCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr), AddShoppingCartView {
    private val image by bindView<ImageView>(IdRes2.sale_page_image, this)
    private val nameText by bindView<TextView>(IdRes2.sale_page_name, this)
    private val price1 by bindView<TextView>(IdRes2.product_card_price1, this)
    private val price2 by bindView<TextView>(IdRes2.product_card_price2, this)
    private val addToCart by bindView<TextView>(IdRes2.product_card_add_to_shopping_cart, this)

    /**
     * Every use goes through a safe call, so while this is unset the add-to-cart button is hidden
     * and click callbacks are dropped.
     */
    internal var listener: PrilaVikListener? = null
    /**
     * Assigned by setPrilaVikComponent; updateSalePage writes the sale page identity into it only
     * if it is already set.
     */
    internal var presenter: AddShoppingCartPresenter? = null
    /**
     * The last sale page and list position bound by updateSalePage; before any bind the tracking
     * labels fall back to id 0 and an empty title.
     */
    private var salePage: SalePage? = null
    private var position: Int = 0

    /**
     * Fetches the singleton on every access instead of keeping a reference.
     */
    private val analyticsManager: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    init {
        val layout = LayoutIds.shoppingcart_buy_extra_sale_page_v2
        // Inflates the layout with this card as its parent, so the ids looked up by the bindView
        // delegates above refer to children of this card.
        View.inflate(context, layout, this)
        useCompatPadding = true
        radius = 0f
        preventCornerOverlap = false
    }

    internal fun updateSalePage(salePage: SalePage, position: Int) {
        // The visibility is recomputed on every bind; a null listener gives null == true, which is
        // false, so the button is GONE.
        addToCart.visibility = if (listener?.canAddToCart() == true) View.VISIBLE else View.GONE

        this.salePage = salePage
        this.position = position

        presenter?.salePageId = salePage.id.toInt()
        presenter?.salePageCode = salePage.code
        presenter?.salePageKindDef = salePage.salePageKindDef

        ImageLoader.getInstance(context).displayImage(image, "https:" + salePage.picUrl)
        // Each bind sets a new listener that replaces the previous one, so a recycled card reports
        // the sale page it currently shows.
        setOnClickListener {
            onSalePageClicked()
        }
        nameText.text = salePage.title
        // Show Price
        PriceFormatter(context) .run {
            // Only PointPay passes the pairs price and points to the formatter; every other
            // display type passes null for both. The result is split into the main price and the
            // origin price.
            val (formattedPrice, formattedOriginPrice)= if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
                format(salePage.price, salePage.suggestPrice, salePage.pairsPrice, salePage.pairsPoints)
            } else {
                format(salePage.price, salePage.suggestPrice, null, null)
            }

            // Inside run, this is the PriceFormatter, so the qualified this is needed to reach the
            // card's own price views.
            val price1 = this@PrilaVikSalePageCard.price1
            val price2 = this@PrilaVikSalePageCard.price2
            val productCardConfig =
                ProductCardConfig(price1.context)
            // When this flag is false, price1 holds the struck-through origin price and price2 the
            // main price. When it is true, the two slots swap roles, and the same styling moves
            // with the content.
            val isSuggestPriceFirst: Boolean =
                productCardConfig.isSuggestPriceFirst

            price1.ellipsize = TextUtils.TruncateAt.END
            if (!isSuggestPriceFirst) {
                // Secondary price first, struck through
                price1.setMinLines(1)
                price1.setMaxLines(1)
                // The one-line struck-through slot is fixed at 14dp for 11dp text. The main-price
                // slot is fixed at 32dp so that its two lines of 12dp text fit.
                val height: Int = DimensionUtils.dpToPx(14, price1.resources.displayMetrics)
                CompatTextHelper.setTextViewHeight(price1, height)

                price1.setStrikeThrough(true)
                price1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                price1.setTextColor(
                    price1.context.getColor(
                        ColorRes2.cms_color_black_40
                    )
                )
                CompatTextHelper.setTextOrHide(price1, formattedOriginPrice)
            } else {
                // Main price first
                price1.setMinLines(2)
                price1.setMaxLines(2)
                val height: Int = DimensionUtils.dpToPx(32, price1.resources.displayMetrics)
                CompatTextHelper.setTextViewHeight(price1, height)
                price1.setStrikeThrough(false)
                price1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                // The regular red color is passed to the theme manager, and whatever color it
                // returns is used for the main price.
                val color = ColorThemeManager.getInstance()
                    .getMoneyColor(
                        price1.context.getColor(
                            ColorRes2.cms_color_regularRed
                        )
                    )
                price1.setTextColor(color)
                CompatTextHelper.setTextOrHide(price1, formattedPrice)
            }
            price2.ellipsize = TextUtils.TruncateAt.END
            if (!isSuggestPriceFirst) {
                // Main price second
                price2.setMinLines(2)
                price2.setMaxLines(2)
                val height: Int = DimensionUtils.dpToPx(32, price1.resources.displayMetrics)
                CompatTextHelper.setTextViewHeight(price2, height)
                price2.setStrikeThrough(false)
                price2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                val color = ColorThemeManager.getInstance()
                    .getMoneyColor(
                        price2.context.getColor(
                            ColorRes2.cms_color_regularRed
                        )
                    )
                price2.setTextColor(color)
                CompatTextHelper.setTextOrHide(price2, formattedPrice)
            } else {
                // Secondary price second, struck through
                price2.setMinLines(1)
                price2.setMaxLines(1)
                val height: Int = DimensionUtils.dpToPx(14, price1.resources.displayMetrics)
                CompatTextHelper.setTextViewHeight(price2, height)
                price2.setStrikeThrough(true)
                price2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                price2.setTextColor(
                    price2.context.getColor(
                        ColorRes2.cms_color_black_40
                    )
                )
                CompatTextHelper.setTextOrHide(price2, formattedOriginPrice)
            }
        }

    }

    private fun onSalePageClicked() {
        // The action and label are formatted from string resources. The action reports the
        // position as one-based, so position 0 is logged as 1. The label carries the sale page id
        // and title.
        analyticsManager.trackGaEventTriple(context.getString(StringIds.ga_navibar_action_shoppingcart), context.getString(StringIds.ga_action_buy_extra_click_product, position + 1), context.getString(StringIds.ga_label_buy_extra_click_product, salePage?.id ?: 0, salePage?.title ?: ""))
        listener?.onSalePageClick(salePage)
    }

    /**
     * Resolves the three resource ids to strings and sends them as category, action and label.
     */
    override fun sendAnalyticsEvent(categoryRes: Int, actionRes: Int, labelRes: Int) {
        analyticsManager.trackGaEventTriple(context.getString(categoryRes), context.getString(actionRes), context.getString(labelRes))
    }

    override fun trackCartMode(mode: ShopHomeItem, num: Int) {
        // The mode's subtitle becomes the category and its title the action, and the count is sent
        // as the label text.
        analyticsManager.trackGaEventTriple(mode.getSubtitle(context), mode.getTitle(context), num.toString())
    }

    override fun onDismiss() {
        // do nothing
    }

    /**
     * The first SKU entry supplies the SKU id, so the list must hold at least one entry or
     * indexing throws. A single new event id is shared by logAddToCart and trackAddToCart so the
     * two records match. The quantity is fixed at 1, and the image is the first main image, or an
     * empty string when there is none.
     */
    override fun bindSalePage(salepage: SalePageWrapper, mode: ShopHomeItem) {
        analyticsManager.refreshUserData()
        analyticsManager.recordProductView(salepage.salePageId, salepage.title)
        val skuId = salepage.skuPropertySetList[0].SaleProductSKUId
        val eventId = analyticsManager.newEventId()
        analyticsManager.logAddToCart(context, salepage.price.toDouble(), salepage.salePageId, salepage.title, 1, eventId)
        analyticsManager.trackAddToCart(1L, salepage.salePageId.toString(), salepage.title, salepage.price.toDouble(), skuId.toString(), "", context.getString(StringIds.fa_shopping_cart), salepage.shopCategoryText, if (salepage.mainImageList.isEmpty()) "" else salepage.mainImageList[0].PicUrl, salepage.shopCategoryId.toString(), eventId)
    }

    override fun onCartResult(result: ReturnCode) {
        // The ReturnCode is not inspected, so every cart result leads to the same tracking and
        // listener callback.
        onCartClicked()
    }

    override fun showLoading() {
        // do nothing
    }

    override fun onRefresh() {
        // do nothing
    }

    override fun showSkuDialog(order: SalePageRegularOrder?, salePage: SalePageWrapper, shoppingCartMode: ShopHomeItem, memberCollectionIds: List<Int?>) {
        // The dialog needs an activity's fragment manager; if the context is not an
        // AppCompatActivity, nothing is shown.
        val activity = context as? AppCompatActivity
        activity?.run {
            ProductSKUDialogFragment.newInstance(salePage, order, shoppingCartMode, listOf()).run {
                // An add made from the dialog goes through onCartClicked, the same path as a
                // direct cart result.
                addToCartListener = {
                    onCartClicked()
                }
                show(supportFragmentManager, "TagSKU")
            }
        }

    }

    override fun showSnackbar(message: String) {
        // The message appears in a dialog rather than a snackbar.
        DialogHelper.showMessageDialog(context, message, null)
    }

    override fun showToast(message: Int) {
        ToastUtils.showToast(context, context.getString(message))
    }

    fun onCartClicked() {
        // Shares the one-based position and the id and title fallbacks with onSalePageClicked, but
        // uses the cart-click action and label strings.
        analyticsManager.trackGaEventTriple(context.getString(StringIds.ga_navibar_action_shoppingcart), context.getString(StringIds.ga_action_buy_extra_click_cart, position + 1), context.getString(StringIds.ga_label_buy_extra_click_cart, salePage?.id ?: 0, salePage?.title ?: ""))
        listener?.onAddedToCart()
    }

    fun setPrilaVikComponent(prilaVikComponent: PrilaVikListener) {
        listener = prilaVikComponent
        val mode = prilaVikComponent.shoppingCartMode
        // Each call creates a new state and presenter and rebinds the button. The presenter is
        // also stored in the field so that the next updateSalePage can set its sale page identity.
        val state = BuyExtraState()
        val presenter = AddShoppingCartPresenter(mode, this, state)
        addToCart.bindClick { presenter.onAddToCartClicked() }
        this.presenter = presenter
    }
}
