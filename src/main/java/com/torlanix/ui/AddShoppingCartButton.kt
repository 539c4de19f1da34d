/*
 * A button serving as the view side of AddShoppingCartPresenter. Clicks go to
 * AddCartClickListener, the presenter does the loading, and it calls back into the overrides here
 * to send analytics, show dialogs or toasts, open the SKU picker or open the cart. Most setters
 * just forward product and mode data to the presenter; member collection ids instead go into the
 * BuyExtraState object both sides share. Callers outside hear about load start and API errors
 * through AddShoppingCartListener. On detach, the presenter's subscriptions are cleared unless its
 * lifecycle owner is resumed.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.miredor.hostActivityContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import app.resources.StringIds
import analytics.event.AddCartClickListener
import analytics.event.AddToCart
import analytics.event.ShopHomeItem
import app.cart2.AddToCartType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.dialog.DialogHelper
import app.deeplink.ShoppingCartRouter
import shoppingcart.AddShoppingCartPresenter
import shoppingcart.AddShoppingCartView
import shoppingcart.BuyExtraState
import app.navigation.ToastUtils

class AddShoppingCartButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs), AddShoppingCartView {

    init {
        isAllCaps = false
    }

    /**
     * The tracked label is the numeric value converted to a string, while subtitle and title come
     * from the action.
     */
    override fun onSkuSelected(action: ShopHomeItem, value: Int) {
        AnalyticsTracker.getInstance()
            .trackGaEventTriple(action.getSubtitle(context), action.getTitle(context), value.toString())
    }

    override fun onSalePageLoaded(salePage: SalePageWrapper, action: ShopHomeItem) {
        AnalyticsTracker.getInstance()
            .recordProductView(salePage.salePageId, salePage.title)
        // Only the first SKU property set is used; its SKU id goes into the add-to-cart event
        // below.
        val skuPropertySet = salePage.skuPropertySetList[0] as SKUPropertySet?
        // buy-now is not tracked as add-to-cart
        if (action.salePage == AddToCartType.BuyNow) {
            return
        }
        // Maps the entry point to a resource string passed as the afterLoginAction argument; any
        // other type falls back to the sale-page string.
        val afterLoginAction = when (action.salePage) {
            AddToCartType.BuyNow -> null
            AddToCartType.WishListAddToCart -> context.getString(StringIds.fa_wish_list)
            AddToCartType.PromotionDetail -> context.getString(StringIds.fa_promotion_detail)
            else -> context.getString(StringIds.fa_sale_page)
        }
        // The same session id is passed to both tracking calls below.
        val analyticsSessionId = AnalyticsSessionId.create()
        AnalyticsTracker.trackFbAddToCart(
            context,
            salePage.price.toDouble(),
            salePage.salePageId,
            salePage.title,
            1,
            analyticsSessionId
        )
        // Reports quantity 1, and reports the first main image URL or "" when the list is empty.
        AnalyticsTracker.getInstance().trackAddToCart(
            1,
            (salePage.salePageId).toString(),
            salePage.title,
            salePage.price.toDouble(),
            skuPropertySet!!.SaleProductSKUId.toString(),
            "",
            afterLoginAction,
            salePage.shopCategoryText,
            if (salePage.mainImageList.isEmpty()) "" else (salePage.mainImageList[0] as SalePageImage).PicUrl,
            salePage.shopCategoryId.toString(),
            analyticsSessionId
        )
    }

    /**
     * The three ints are string resource ids, and each is resolved through context before
     * tracking.
     */
    override fun onLegacyEvent(i1: Int, i2: Int, i3: Int) {
        AnalyticsTracker.getInstance().trackGaEventTriple(
            context.getString(i1),
            context.getString(i2),
            context.getString(i3)
        )
    }

    override fun onLoadFinished() {
        ShoppingCartRouter(context).openShoppingCart()
    }

    override fun onLoadStart() {
        listener?.onStart()
    }

    override fun onMessage(title: String) {
        DialogHelper.showMessageDialog(context, title, null)
    }

    override fun onQuantityChanged(res: Int) {
        ToastUtils.show(context, context.getString(res))
    }

    override fun onApiError(code: ReturnCode) {
        listener?.onResult(code)
    }

    /**
     * Callback for code outside the button: onStart fires on load start and onResult on an API
     * error code.
     */
    abstract class AddShoppingCartListener {
        abstract fun onResult(code: ReturnCode)
        open fun onStart() {}
        open fun onFinish() {}
        /** The positive button of a dialog the button asks with (coupon.dialog.DialogActionClickListener); nothing by default. */
        open fun onConfirm() {}
    }

    fun setMode(p: ShopHomeItem) {
        presenter.setMode(p)
    }

    fun setSalePageWrapper(p: SalePageWrapper) {
        presenter.setSalePageWrapper(p)
    }

    fun setSalePageRegularOrder(p: SalePageRegularOrder?) {
        presenter.setSalePageRegularOrder(p)
    }

    /**
     * Replaces the contents in place rather than the list, because the presenter holds this same
     * BuyExtraState object.
     */
    fun setMemberCollectionIds(ids: List<String>) {
        memberCollection.memberCollectionIds.apply {
            clear()
            addAll(ids)
        }
    }

    /**
     * This listener type goes to the presenter, unlike the AddShoppingCartListener below, which
     * this button keeps and calls itself.
     */
    fun setAddShoppingCartListener(l: ProductBottomButton.AddToCartCallback?) {
        presenter.setAddShoppingCartListener(l)
    }

    fun setonAddShoppingCartListener(l: AddShoppingCartListener) {
        listener = l
    }

    fun setSalePageId(id: Int) {
        presenter.setSalePageId(id)
    }

    fun setSkuId(id: Int) {
        presenter.setSkuId(id)
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        presenter.setLifecycleOwner(owner)
    }

    /**
     * Shown when loading finds nothing; the dialog's callback resets the mode to SKU_CANCEL.
     */
    override fun onLoadEmpty() {
        RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(context) { _, _ ->
            setMode(
                ShopHomeItem.SKU_CANCEL
            )
        }
    }

    override fun onRegularOrderLoaded(
        salePageRegularOrder: SalePageRegularOrder?,
        salePageWrapper: SalePageWrapper,
        action: ShopHomeItem,
        orderLimitInfoList: List<String>
    ) {
        // Opens the SKU picker for the loaded page; dismissing it through its listener resets the
        // mode to SKU_CANCEL.
        val skuFragment = ProductSKUDialogFragment.Factory.newInstance(
            salePageWrapper, salePageRegularOrder, action, orderLimitInfoList
        )
        try {
            skuFragment.setListener {
                setMode(
                    ShopHomeItem.SKU_CANCEL
                )
            }
            // The cast needs an AppCompatActivity behind the view's context wrappers. Without one
            // it throws ClassCastException, which is swallowed, so no SKU dialog appears.
            skuFragment.show(
                (hostActivityContext(context) as AppCompatActivity).supportFragmentManager,
                "TagSKU"
            )
        } catch (e: ClassCastException) {
            // do nothing
        }
    }

    /**
     * Property initializers run in declaration order, so this must come before presenter, which
     * receives it.
     */
    private val memberCollection: BuyExtraState = BuyExtraState()
    internal var listener: AddShoppingCartListener? = null
    @JvmField val presenter = AddShoppingCartPresenter(
        trackerGA = AddToCart(),
        view = this,
        memberCollection = memberCollection
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null owner gives a null state, which is not RESUMED, so the subscriptions are cleared
        // in that case too; only a resumed owner keeps them.
        if (presenter.owner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            presenter.state.subscriptions.clearDisposables()
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this block comes
     * after presenter has been created, ready for AddCartClickListener.
     */
    init {
        setOnClickListener(AddCartClickListener(this))
    }
}
