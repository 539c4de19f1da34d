/*
 * Draws one sale page as a card with image, name, price and an add-to-cart button, and serves as
 * the view side of its own AddShoppingCartPresenter. setPrilaVikComponent must run first because
 * it creates the presenter; the adapter then sets salePageData, position and the presenter ids on
 * each bind. Image and name clicks go through onProductClicked to the component, while the
 * add-to-cart button goes through the presenter, whose onSuccess reaches onCartClicked and the
 * component's completion callback. The presenter calls back into this view for toasts, dialogs,
 * analytics and the SKU dialog.
 */
package app.prilavik

import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import analytics.event.ShopHomeItem
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.dialog.DialogHelper
import app.navigation.ToastUtils
import app.resources.R
import app.shoppingcart.addtocart.AddShoppingCartPresenter
import app.shoppingcart.addtocart.AddShoppingCartView
import app.shoppingcart.addtocart.PrilaVikState
import app.theme.ColorThemeManager
import app.util.ViewClickBinder
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.OutletSaleQuantity
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.ProductSkuContract
import com.torlanix.product.ui.ProductPriceView
import java.util.Collections

class SalePageItemView2(private val context: Context) : CardView(context),
        AddShoppingCartView {

    /**
     * Set by the adapter on every bind; the click analytics read its id and title.
     */
    lateinit var salePageData: SalePage
    lateinit var component: PrilaVikContract.Component
    /**
     * Created in setPrilaVikComponent; the add-to-cart click handler reads it, so a click before
     * that call throws.
     */
    lateinit var presenter: AddShoppingCartPresenter
    /**
     * Zero-based adapter position; click analytics report it one-based, so position 2 is logged as
     * 3.
     */
    var position: Int = 0

    val addToCartButton: TextView
    val image: ImageView
    val nameText: TextView
    val priceView: ProductPriceView

    init {
        // Inflates the layout into this card itself, so the lookups below search this view's own
        // tree.
        View.inflate(context, shoppingcart.R.layout.shoppingcart_buy_extra_sale_page, this)
        // The card keeps compat padding but has square corners and no corner-overlap inset.
        useCompatPadding = true
        radius = 0f
        preventCornerOverlap = false
        addToCartButton = findViewById(shoppingcart.R.id.tv_sale_page_add_car)
        ColorThemeManager.getInstance().applySecondaryButtonStyle(addToCartButton)
        // The add-to-cart button asks the presenter to add the item; its success (onSuccess) logs
        // the click and notifies the component.
        ViewClickBinder.bind(addToCartButton) { presenter.onAddToCartClick() }
        image = findViewById(shoppingcart.R.id.sale_page_image)
        nameText = findViewById(shoppingcart.R.id.sale_page_name)
        priceView = findViewById(shoppingcart.R.id.extra_buy_item_price_view)
    }

 
    override fun showToast(messageResId: Int) {
        ToastUtils.show(context, context.getString(messageResId))
    }

    /**
     * Shows the message in a dialog with no listener passed.
     */
    override fun showMessage(message: String) {
        DialogHelper.showMessageDialog(context, message, null)
    }

    override fun onDismissed() {}

    /**
     * Resolves the three string resources into the category, action and label of one event.
     */
    override fun trackEvent(categoryResId: Int, actionResId: Int, labelResId: Int) {
        AnalyticsTracker.getInstance().apply {
            trackGaEventTriple(context.getString(categoryResId), context.getString(actionResId), context.getString(labelResId))
        }
    }

    /**
     * Refreshes user data, records a product view, then logs two add-to-cart events with quantity
     * 1 under the same session id. The second event uses the first SKU's id and the first main
     * image URL, or an empty string when there is no image.
     */
    override fun trackSalePageView(itemWrapper: SalePageWrapper, record: ShopHomeItem) {
        AnalyticsTracker.getInstance().apply {
            refreshUserData()
        }

        AnalyticsTracker.getInstance().apply {
            val price = itemWrapper.price.toDouble()
            val salePageId = itemWrapper.salePageId
            val salePageTitle = itemWrapper.title
            recordProductView(salePageId, salePageTitle)
        }

        val skuPropertySet = itemWrapper.skuPropertySetList[0] as SKUPropertySet
        val sessionId = AnalyticsSessionId.getSessionId()
        AnalyticsTracker.getInstance().apply {
            logAddToCart(
                context,
                itemWrapper.price.toDouble(),
                itemWrapper.salePageId,
                itemWrapper.title,
                1,
                sessionId
            )
        }

        AnalyticsTracker.getInstance().trackAddToCart(
            1,
            itemWrapper.salePageId.toString(),
            itemWrapper.title,
            itemWrapper.price.toDouble(),
            skuPropertySet.SaleProductSKUId.toString(),
            "", context.getString(R.string.fa_shopping_cart),
            itemWrapper.shopCategoryText,
            if (itemWrapper.mainImageList.isEmpty()) "" else (itemWrapper.mainImageList[0] as SalePageImage).PicUrl,
            itemWrapper.shopCategoryId.toString(),
            sessionId
        )
    }

    override fun showSkuDialog(salePageRegularOrder: SalePageRegularOrder?, itemWrapper: SalePageWrapper, record: ShopHomeItem, outletSaleQuantities: MutableList<*>) {
        // Builds the SKU picker from the item, regular order, record and outlet quantities, the
        // latter cast to a list of OutletSaleQuantity.
        val fragment = ProductSKUDialogFragment.newInstance(
            item = itemWrapper,
            salePageRegularOrder = salePageRegularOrder,
            shopHomeItem = record,
            @Suppress("UNCHECKED_CAST")
            outletSaleQuantities = outletSaleQuantities as List<OutletSaleQuantity>
        )
        try {
            fragment.callback = object : ProductSKUDialogFragment.ProductSKUStatus {
                override fun onSKUSelectCancelled() {}

                override fun onSKUSelect(quantity: Int, sku: SKUPropertySet?) {

                }

                override fun onOutletSaleQuantityUpdate(outletSaleQuantities: List<OutletSaleQuantity?>?, originSKUPropertySet: ProductSkuContract.OriginSKUPropertySet?) {

                }

            }
            // The fragment manager comes from casting context to AppCompatActivity; any other
            // context throws ClassCastException, which is caught, so no dialog appears.
            fragment.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {

        }
    }

    override fun onSuccess(returnCode: ReturnCode) {
        // A successful add reports the add-to-cart click's analytics and completion callback.
        onCartClicked()
    }

    /**
     * Logs the cart click with the one-based position and the item's id and title, then tells the
     * component the add has finished.
     */
    fun onCartClicked() {
        AnalyticsTracker.getInstance().apply {
            trackGaEventTriple(
                context.getString(R.string.ga_navibar_action_shoppingcart),
                context.getString(R.string.ga_action_buy_extra_click_cart, position + 1),
                context.getString(
                    R.string.ga_label_buy_extra_click_cart,
                    salePageData.id,
                    salePageData.title
                )
            )
        }

        component.onAddToCartCompleted()
    }

    /**
     * Uses the record's subtitle as category and its title as action, and logs the given position
     * unchanged, without the one-based shift of the click events.
     */
    override fun trackSkuSelected(record: ShopHomeItem, position: Int) {
        AnalyticsTracker.getInstance().apply {
            trackGaEventTriple(
                record.getSubtitle(context),
                record.getTitle(context),
                position.toString()
            )

        }
    }

    /**
     * Replaces the component and builds a fresh presenter from its cart service, this view and a
     * new PrilaVikState on every call.
     */
    fun setPrilaVikComponent(component: PrilaVikContract.Component) {
        this.component = component
        presenter = AddShoppingCartPresenter(component.getCartService2(), this, PrilaVikState())
    }

    override fun onSkuSelectionCancelled() {}

    override fun onRetry() {}

    /**
     * Logs the product click with the same one-based position and item id and title as
     * onCartClicked, then passes the item to the component.
     */
    fun onProductClicked() {
        AnalyticsTracker.getInstance().apply {
            trackGaEventTriple(
                context.getString(R.string.ga_navibar_action_shoppingcart),
                context.getString(R.string.ga_action_buy_extra_click_product, position + 1),
                context.getString(
                    R.string.ga_label_buy_extra_click_product,
                    salePageData.id,
                    salePageData.title
                )
            )
        }

        component.onPrilaVikClicked(salePageData)
    }
}
