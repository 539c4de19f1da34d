/*
 * Shows one product as a card: subclasses supply the concrete image, title, price, favorite and
 * cart views, and this class binds them to a shared view model. setup stores the product entity in
 * vm.setting and wires the click handlers. onCreate, driven by the owning layout's lifecycle,
 * observes mapped streams of vm.setting to fill in text, visibility, colors and the cart-button
 * quantity badge. It also observes the view model's cart, item, state, list and section streams to
 * show toasts, dialogs, the SKU picker, the progress spinner and analytics events. onStop
 * dismisses the quantity control and cancels its pending debounce job, and hostActivityContext
 * unwraps ContextWrapper layers to reach the hosting activity for the SKU dialog.
 */
package app.miredor

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.lifecycleview.LifecycleLinearLayout
import app.util.ViewClickBinder
import app.theme.ColorThemeManager
import app.theme.ColorKey
import app.theme.DimensionUtils
import app.navigation.ToastUtils
import app.text.span.IconFontLoader
import app.dialog.DialogHelper
import app.productcard.ProductCardConfig
import app.helper.PriceRangeView
import app.settings.AppConfig
import app.settings.SoldOutActionType
import app.salepage.ServiceType
import app.telmetix.getCurrentType
import analytics.AnalyticsTracker
import analytics.AnalyticsSessionId
import cart.ScrollDismissHelper
import analytics.event.ShopHomeItem
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.sku.ProductSKUDialogFragment
import java.math.BigDecimal

/**
 * setAddShoppingCartMode can replace addToShoppingCardMode later, and later clicks and SKU dialogs
 * use the new value, but addToCartTypeForFA keeps the value derived from the constructor's mode.
 */
abstract class AbstractProductCardView constructor(
    context: Context,
    attrs: AttributeSet?,
    private var addToShoppingCardMode: ShopHomeItem,
) : LifecycleLinearLayout(context, attrs) {

    /**
     * These views are read in setup and in the onCreate observers. Only brandName and skuInfo are
     * optional, and their observers update them only when they are non-null.
     */
    abstract val imageView: View
    abstract val titleView: TextView
    abstract val priceView: TextView
    abstract val suggestPriceView: TextView
    abstract val addToFavButton: FavoriteButton
    abstract val addToShoppingCartButton: View
    /**
     * The default null makes the brand and SKU text observers do nothing; a subclass overrides
     * these to show that text.
     */
    open val brandName: TextView?
        get() = null
    open val skuInfo: TextView?
        get() = null

    /**
     * Computed once at construction and reused for the favorite button's view type and for the
     * add-to-cart analytics event.
     */
    private val addToCartTypeForFA = addToShoppingCardMode.salePage.getAddToCartTypeForFA(context)
    /**
     * A transparent, undimmed dialog that holds only a spinner. The list observer shows it on
     * ViewCartEvent and dismisses it on ClickCartEvent, and each call is guarded by isShowing so
     * repeated events neither stack it nor dismiss a hidden dialog.
     */
    protected val progressDialog = Dialog(context).apply {
        val progressBar = ProgressBar(context)
        progressBar.id = ViewIds.product_progress_bar
        addContentView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(ColorRes2.transparent)
        window?.setDimAmount(0f)
    }
    /**
     * An optional quantity stepper. When it is null, handleCartClick falls back to vm.addToCart,
     * and setupProductCartQtyView and onStop leave it alone.
     */
    var productCartQtyControlView: ProductCartQtyControlView? = null
    var qtyControlViewRecyclerViewPosition = -1

    /**
     * Created on first access, which is whichever of onCreate, setup or setQtyController runs
     * first.
     */
    val vm: FavButtonViewModel by lazy { FavButtonViewModel() }


    /**
     * Every observer is bound to owner, so updates stop once the owner is destroyed. The
     * vm.setting observers receive the latest value when they become active, so calling setup
     * before or after onCreate both end with a bound card.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // cartLiveData holds the LiveData as its value. Each result first refreshes analytics user
        // data, then maps a known state to a toast or dialog, and any other result counts as
        // success and starts the fly animation from the cart button.
        vm.cartLiveData.value.observe(
            owner,
            Observer {
                AnalyticsTracker.getInstance().refreshUserData()

                when {
                    it is ProductCartResult.Empty -> {
                        ToastUtils.showToast(StringResources.salepage_not_start, context)
                    }

                    it is ProductCartResult.Cancelled -> {
                        ToastUtils.showToast(StringResources.btn_label_soldout, context)
                    }

                    it is ProductCartResult.Done -> {
                        ToastUtils.showToast(StringResources.salepage_not_available, context)
                    }

                    it is ProductCartResult.Loading -> {
                        ToastUtils.showToast(StringResources.share_to_buy_dialog_title, context)
                    }

                    it is ProductCartResult.Failed -> {
                        // Failed is the only cart result that shows its own message text, and it
                        // does so in a dialog rather than a toast.
                        DialogHelper.showMessageDialog(context, it.message, null)
                    }

                    else -> {
                        ToastUtils.showToast(StringResources.add_cart_success, context)
                        CartIconAnimator(context, addToShoppingCartButton).startFlyAnimation()
                    }
                }

            },
        )

        // Opens the SKU selection dialog for the emitted item, using the current mode and an empty
        // list.
        vm.itemLiveData.value.observe(
            owner,
            Observer {
                val salePage = it.salePage
                val sku = ProductSKUDialogFragment.newInstance(salePage, it.regularOrderInfo, addToShoppingCardMode, emptyList())

                // If the unwrapped context is not an AppCompatActivity, the cast throws
                // ClassCastException, which is caught and ignored, so the dialog simply is not
                // shown.
                try {
                    // The AddToCartCheckAction dismiss callback is attached only when preorder is
                    // enabled.
                    if (AppConfig.isPreorderEnabled()) {
                        sku.dismissCallback = AddToCartCheckAction(sku, this@AbstractProductCardView)
                    }
                    (hostActivityContext(context) as AppCompatActivity).supportFragmentManager.let { manager ->
                        sku.show(manager, "TagSKU")
                    }
                } catch (ignore: ClassCastException) {
                }
            },
        )

        // Runs the analytics for an add-to-cart: it records a product view, then sends the
        // Facebook and app add-to-cart events with quantity 1 and one shared new session id, then
        // sends a GA event.
        vm.stateLiveData.value.observe(
            owner,
            Observer {
                it.data.run {
                    AnalyticsTracker.getInstance().run {
                        recordProductView(salePageId, title)
                        // Requires at least one SKU entry, and the first entry's id is the one
                        // reported.
                        val sku = skuPropertySetList[0]
                        val sessionId = AnalyticsSessionId.create()
                        AnalyticsTracker.trackFbAddToCart(context, price.toDouble(), salePageId, title, 1, sessionId)
                        // The image URL falls back to an empty string when mainImageList is empty.
                        AnalyticsTracker.getInstance()
                            .trackAddToCart(
                                1,
                                salePageId.toString(),
                                title,
                                price.toDouble(),
                                sku.SaleProductSKUId.toString(),
                                "",
                                addToCartTypeForFA,
                                shopCategoryText,
                                if (mainImageList.isNotEmpty()) mainImageList[0].PicUrl else "",
                                shopCategoryId.toString(),
                                sessionId,
                            )
                        AnalyticsTracker.getInstance().trackGaEventTriple(
                            context.getString(StringIds.ga_category_shoppingcart),
                            context.getString(StringIds.ga_addshoppingcart_nosku_action),
                            context.getString(StringIds.ga_addshoppingcart_label),
                        )
                    }
                }
            },
        )

        vm.listLiveData.value.observe(
            owner,
            Observer {
                when (it) {
                    CartEvent.ViewCartEvent -> {
                        if (!progressDialog.isShowing) {
                            progressDialog.show()
                        }
                    }

                    CartEvent.ClickCartEvent -> {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                }
            },
        )

        // Each vm.setting.map creates a derived LiveData that emits every time setup assigns an
        // entity, so all the fields below are rebound for each product, even when a value has not
        // changed.
        vm.setting.map {
            it.salePageId
        }.observe(
            owner,
            Observer {
                addToFavButton.bindFavorite(it, false)
            },
        )


        vm.setting.map {
            it.brandName
        }.observe(
            owner,
            Observer {
                // A blank brand leaves whatever text the view already shows.
                if (it.isNotBlank() && it.isNotEmpty()) {
                    brandName?.text = it
                }
            },
        )

        vm.setting.map {
            it.skuText
        }.observe(
            owner,
            Observer {
                // Same rule as the brand: blank SKU text keeps the previous text.
                if (it.isNotBlank() && it.isNotEmpty()) {
                    skuInfo?.text = it
                }
            },
        )

        vm.setting.map {
            it.title
        }.observe(
            owner,
            Observer {
                titleView.text = it
            },
        )

        // Pairs the image ratio with the picture URLs because showCmsProductCard needs both
        // together.
        vm.setting.map {
            Pair(it.imgRatio, it.multiplePicUrls)
        }.observe(
            owner,
            Observer {
                showCmsProductCard(it.first, it.second)
            },
        )

        // SettingToButtonMapper decides whether the favorite button appears and supplies its
        // title, price, image and category.
        vm.setting.map {
            SettingToButtonMapper(it)
        }.observe(
            owner,
            Observer {
                if (it.isEnable) {
                    showFavoriteButton(it.itemTitle, it.itemPrice, it.imageUrl, it.categoryName)
                } else {
                    hideFavoriteButton()
                }
            },
        )

        // SectionMapper yields a Boolean that switches the cart button between VISIBLE and GONE.
        vm.setting.map {
            SectionMapper(it)
        }.observe(
            owner,
            Observer {
                if (it) {
                    addToShoppingCartButton.visibility = View.VISIBLE
                } else {
                    addToShoppingCartButton.visibility = View.GONE
                }
            },
        )

        // GridContent yields a triple. The first value, only together with the coming-soon config
        // flag, shows the retail price and the price in the money color. Otherwise the cart button
        // is hidden and the second value chooses between the sold-out action, tinted with
        // cms_color_black_40, and the normal price in the money color.
        vm.setting.map {
            GridContent(vm)(it)
        }.observe(
            owner,
            Observer {
                when {
                    // ProductCardConfig is built again for each emission, so the coming-soon flag
                    // is read fresh every time.
                    it.first && ProductCardConfig(context).isEnableComingSoon -> {
                        showRetailPrice()
                        showPriceView()
                        priceView.setTextColor(ColorThemeManager.getInstance().getMoneyColor(context.resources.getColor(ColorRes2.cms_color_regularRed)))
                    }

                    else -> {
                        hideCartButton()

                        when {
                            it.second -> {
                                // Whenever the second value is true, the third must be non-null,
                                // or !! throws.
                                updateSoldOutAction(it.third!!)
                                priceView.setTextColor(
                                    ColorThemeManager.getInstance().resolveColorWithResource(
                                        context.resources.getColor(ColorRes2.cms_color_black_40),
                                        ColorRes2.cms_color_black_40,
                                        ColorKey.regularColor.name,
                                    ),
                                )
                            }

                            else -> {
                                showPriceView()
                                priceView.setTextColor(ColorThemeManager.getInstance().getMoneyColor(context.resources.getColor(ColorRes2.cms_color_regularRed)))
                            }
                        }
                    }
                }
            },
        )

        // This applies only when the cart button is a TextView. For example, a quantity of 150
        // shows a bold "99+" at wrap-content width with 6dp side padding, 5 shows a bold "5" at a
        // fixed 32dp width with no padding, and 0 or less restores the cart glyph from the icon
        // font.
        vm.setting.map { it.productCartQtyWrapper.productCartQty }.observe(
            owner,
            Observer {
                when (val view = addToShoppingCartButton) {
                    is TextView -> {
                        when {
                            it > 99 -> {
                                view.run {
                                    typeface = Typeface.DEFAULT_BOLD
                                    text = "99+"
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    setPadding(
                                        DimensionUtils.dpToPx(6f, resources.displayMetrics),
                                        0,
                                        DimensionUtils.dpToPx(6f, resources.displayMetrics),
                                        0,
                                    )
                                }
                            }

                            it > 0 -> {
                                view.run {
                                    typeface = Typeface.DEFAULT_BOLD
                                    text = it.toString()
                                    layoutParams.width = DimensionUtils.dpToPx(32f, resources.displayMetrics)
                                    setPadding(0, 0, 0, 0)
                                }
                            }

                            else -> {
                                view.run {
                                    typeface = IconFontLoader.loadIconTypeface(context)
                                    text = context.getString(StringIds.icon_cart)
                                    layoutParams.width = DimensionUtils.dpToPx(32f, resources.displayMetrics)
                                    setPadding(0, 0, 0, 0)
                                }
                            }
                        }
                        // Needed because layoutParams.width was changed in place rather than
                        // reassigned, and that change alone does not trigger a new layout.
                        view.requestLayout()
                    }
                }
            },
        )

        // Warning and Failed messages both open a dialog with their text, and every other message
        // is ignored.
        vm.sectionLiveData.value.observe(
            owner,
            Observer {
                when (it) {
                    is ProductCardMessage.Warning -> DialogHelper.showMessageDialog(context, it.message, null)
                    is ProductCardMessage.Failed -> DialogHelper.showMessageDialog(context, it.message, null)
                    else -> {
                    }
                }
            },
        )
    }

    /**
     * Marked final so subclasses cannot skip the cleanup. When a stepper exists, it is dismissed
     * and any pending debounced quantity job is cancelled and cleared before the stop reaches the
     * superclass. Without a stepper, the debounce job is left as it is.
     */
    final override fun onStop(owner: LifecycleOwner) {
        productCartQtyControlView?.run {
            dismiss()
            vm.debounceTrigger.run {
                debounceJob?.cancel()
                debounceJob = null
            }
        }
        super.onStop(owner)
    }

    fun updateRetailPrice(soldOutMessage: TextView) {
        // This applies only to the RetailStore service type; for other types the views are left
        // untouched. It re-applies the price range from the current setting, which gives zero
        // prices when there is no setting.
        if (getCurrentType() == ServiceType.RetailStore) {
            soldOutMessage.visibility = View.GONE
            setPriceRange(vm.getSetting()?.price, vm.getSetting()?.suggestPrice)
            addToShoppingCartButton.visibility = View.VISIBLE
        }
    }

    open fun hideFavoriteButton() {
        addToFavButton.visibility = View.GONE
    }

    /**
     * A real range is set only when both prices are present, and if either is null both are shown
     * as zero. Both views are made visible, which undoes the INVISIBLE state set by
     * updateSoldOutState.
     */
    open fun setPriceRange(price: BigDecimal?, suggestPrice: BigDecimal?) {
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE
        val pw = PriceRangeView(priceView, suggestPriceView)
        if (price != null && suggestPrice != null) {
            PriceRangeView.setRange(pw, price, suggestPrice)
        } else {
            PriceRangeView.setRange(pw, BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }

    open fun showFavoriteButton(title: String, price: BigDecimal, image: String?, categoryNames: String?) {
        addToFavButton.visibility = View.VISIBLE
        // The BigDecimal price is converted to a Double for the favorite button.
        this.addToFavButton.setProductInfo(title, price.toDouble(), image, categoryNames)
    }

    /**
     * This applies only to RetailStore. The three sold-out states show the message, make the
     * prices INVISIBLE so they keep their space, and make the cart button GONE. Any other state
     * behaves like updateRetailPrice.
     */
    fun updateSoldOutState(soldOutMessage: TextView, soldOutState: SoldOutActionType) {
        if (getCurrentType() == ServiceType.RetailStore) {
            when (soldOutState) {
                SoldOutActionType.NO_RESTOCK,
                SoldOutActionType.OUT_OF_STOCK,
                SoldOutActionType.RESTOCK,
                -> {
                    soldOutMessage.visibility = View.VISIBLE
                    priceView.visibility = View.INVISIBLE
                    suggestPriceView.visibility = View.INVISIBLE
                    addToShoppingCartButton.visibility = View.GONE
                }

                else -> {
                    soldOutMessage.visibility = View.GONE
                    setPriceRange(vm.getSetting()?.price, vm.getSetting()?.suggestPrice)
                    addToShoppingCartButton.visibility = View.VISIBLE
                }
            }
        }
    }

    abstract fun showCmsProductCard(cmsProduct: CmsProductCardEdge, dataTags: List<String>)

    abstract fun updateSoldOutAction(soldOutActionType: SoldOutActionType)

    abstract fun hideCartButton()

    abstract fun showPriceView()

    abstract fun showRetailPrice()

    /**
     * Affects later product navigation and SKU dialogs only. addToCartTypeForFA is not recomputed.
     */
    fun setAddShoppingCartMode(mode: ShopHomeItem) {
        addToShoppingCardMode = mode
    }

    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    fun setQtyController(sch: ScrollDismissHelper) {
        vm.productCart = sch
    }

    /**
     * Assigning vm.setting first lets any observers that are already active rebind the card at
     * once. setPriceRange then applies the entity's prices directly and makes both price views
     * visible, and the stepper is configured last.
     */
    fun setup(productCardEntity: ProductCardEntity) {
        vm.setting.value = productCardEntity
        // Passes the mode current at click time, so a later setAddShoppingCartMode takes effect
        // without calling setup again.
        imageView.setOnClickListener {
            vm.goToProduct(addToShoppingCardMode)
        }
        addToFavButton.setViewType(addToCartTypeForFA)
        ViewClickBinder.bind(addToShoppingCartButton) {
            handleCartClick()
        }

        setPriceRange(productCardEntity.price, productCardEntity.suggestPrice)
        setupProductCartQtyView(productCardEntity)
    }

    /**
     * Seeds the stepper with the entity's cart quantity and selling quantity. Each change updates
     * the view model at once and schedules a debounced QtyChangeFinishListener, and dismissing
     * resets the scroll helper's selected position to -1 and empties its bounds.
     */
    private fun setupProductCartQtyView(productCardEntity: ProductCardEntity) {
        productCartQtyControlView?.run {
            currentQty = productCardEntity.productCartQtyWrapper.productCartQty
            sellingQty = productCardEntity.sellingQty
            qtyChangeListener = { qty ->
                vm.updateProductCartQty(productCardEntity.salePageId, qty)
                vm.debounceTrigger.trigger(QtyChangeFinishListener(vm, qty))
            }
            dismissListener = {
                vm.productCart?.run {
                    selectedPosition = -1
                    visibleBounds = Rect(0, 0, 0, 0) // 清空可視範圍bounds
                }
            }
        }
    }

    // Without a quantity control the view model adds the item to the cart directly
    fun handleCartClick() {
        // With a stepper, the first enableState flag shows the not-started message and the second
        // shows the sold-out message. If neither flag is set, or enableState is null, the stepper
        // is registered and shown.
        productCartQtyControlView?.also { qtyControlView ->
            val showQuantity = QtyControlRegisterAction(qtyControlView, this)
            val showMessage = ShowMessageListener(this)
            val enableState = vm.enableState
            when {
                enableState != null && enableState.first -> showMessage(StringResources.salepage_not_start)
                enableState != null && enableState.second -> showMessage(StringResources.btn_label_soldout)
                else -> showQuantity()
            }
        } ?: vm.addToCart()
    }
}

/** The AppCompatActivity behind [start]'s context wrappers, or [start] when there is none. */
internal fun hostActivityContext(start: Context): Context {
    // Follows baseContext links until it reaches an AppCompatActivity or a context that is not a
    // wrapper. A non-wrapper that is not an activity is returned as is, so the caller's cast then
    // fails.
    var current = start
    while (current !is AppCompatActivity && current is ContextWrapper) {
        // A null baseContext ends the walk and returns the original context instead of the partly
        // unwrapped one.
        current = current.baseContext ?: return start
    }
    return current
}
