/*
 * Shows a bottom sheet where the user picks a product SKU, a quantity and buy options before
 * adding it to the cart. The companion factory packs the sale page, regular-order data, tracking
 * mode and member collection ids into the fragment arguments. The view model's factory lambda
 * reads them back into one AddToCartState, which the repo and the tracker share. createContentView
 * builds the ProductSkuLayout, and onViewCreated then hooks binders to the view model's LiveData,
 * seeds the points-pay and regular-order options and starts the SKU fetch. On close, onDismiss
 * runs the cancel listener only if no add succeeded, then runs the dismiss callback.
 */
package com.torlanix.product.sku

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.coupon.product.FunctionObserver
import app.cart2.AddToCartState
import app.cart2.AddToCartTracker
import app.cart2.ProductSkuRepo
import app.cart2.RegularOrderSetting
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import app.deeplink.ShoppingCartRouter
import app.container.AppContainer
import app.pricing.ProductSkuViewModel
import app.pricing.ProductSkuViewModelFactory
import app.pricing.SaleAction
import app.pricing.SkuStockState
import app.pricing.SkuStockStatus
import app.product.option.OptionItem
import app.product.regular.OptionGroups
import app.product.sku.AddToCartClickListener
import app.product.sku.OptionSelectHandler
import app.product.sku.OptionSelectionUpdater
import app.product.sku.OptionsLiveDataForwarder
import app.product.sku.OptionsVisibilityUpdater
import app.product.sku.ProductSkuLayout
import app.product.sku.RegularOrderPeriodBinder
import app.product.sku.RegularOrderPeriodOptionHandler
import app.product.sku.RegularOrderTimesBinder
import app.product.sku.SkuCartButtonUpdater
import app.product.sku.SkuDialogCallback
import app.product.sku.SkuEventObserverLambda
import app.product.sku.SkuInfoBinder
import app.product.sku.SkuListVisibilityUpdater
import app.product.sku.SkuOptionListBinder
import app.product.sku.SkuPriceBinder
import app.product.sku.SkuPriceLabelBinder
import app.product.sku.SkuStockBinder
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import app.garvinor.GarviNorView
import app.salepage.ServiceType
import app.util.Dialable
import analytics.AnalyticsTracker
import analytics.event.ProductPageAddToCartTracking
import analytics.event.ShopHomeItem
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), Dialable {
    /**
     * Set in onAttach and read by the callback, createContentView and onStart; reading it before
     * onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context
    /**
     * Set in createContentView, which runs before onViewCreated; while it is null, both
     * skuView?.let blocks in onViewCreated do nothing.
     */
    private var skuView: ProductSkuLayout? = null

    /**
     * The lambda runs on first access of the lazy delegate, here in createContentView; the
     * ViewModelProvider uses the returned factory only when its store holds no ProductSkuViewModel
     * yet.
     */
    private val viewModel: ProductSkuViewModel by viewModels {

        // The !! throws a NullPointerException if the app component has no context.
        val context = AppContainer.getInstance().appComponent.getContext()!!

        // A single state object backs both the repo and the tracker, so both see the sale page and
        // regular-order data loaded from the arguments below.
        val addToCartState = AddToCartState(context)

        val skuRepo = ProductSkuRepo(
            dataSource = addToCartState
        )

        val addToCartTracker = AddToCartTracker(
            context = context,
            dataSource = addToCartState
        )

        // With no arguments, the state keeps whatever AddToCartState sets on construction.
        arguments?.let { arguments ->

            arguments.getParcelableArrayList<Parcelable>(
                "com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList"
            )?.let {
                // Entries that are not PromotionEngineCalculateSalePage are dropped; newInstance
                // never puts this key, so the list is only set when the arguments are built some
                // other way.
                addToCartState.promotionPriceList = it.filterIsInstance<PromotionEngineCalculateSalePage>()
            }

            val salePageWrapper =
                arguments.getParcelable<SalePageWrapper>("com.torlanix.product.sku.ProductSKUDialogFragment.salePage")

            val mode = arguments.getSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode")

            val memberCollectionIds = arguments
                .getStringArray("com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds") ?: emptyArray()

            // The mode is read back as a plain Serializable, so the sale page is applied only when
            // the wrapper is present and the mode is a ShopHomeItem; a null mode passed to
            // newInstance skips it.
            if (salePageWrapper != null && mode is ShopHomeItem) {
                addToCartState.updateSalePage(
                    salePageWrapper,
                    mode,
                    memberCollectionIds.toList()
                )
            }

            val salePageRegularOrder =
                arguments.getParcelable<SalePageRegularOrder>("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder")

            // Null periods are removed and missing fields get defaults, e.g. deliverPeriodList [7,
            // null, 14] with no maxDeliverCount gives [7, 14], a count of 0, provider Nine1 and
            // option Regular.
            salePageRegularOrder?.let { regularOrder ->
                val deliverPeriodList = regularOrder.deliverPeriodList
                    ?.mapNotNull { it }
                    .orEmpty()

                val maxDeliverCount = regularOrder.maxDeliverCount ?: 0
                val provider = regularOrder.regularOrderProvider ?: RegularOrderProvider.Nine1
                val option = regularOrder.regularOrderOption ?: RegularOrderOption.Regular

                addToCartState.skuSelection = RegularOrderSetting(
                    deliverPeriodList,
                    maxDeliverCount,
                    provider,
                    option
                )
            }
        }

        ProductSkuViewModelFactory(skuRepo, addToCartTracker)
    }

    /**
     * Set only by the add-to-cart success handler in onViewCreated; onDismiss reads it to decide
     * whether to run the cancel listener.
     */
    internal var addToCartSucceeded = false

    /** Runs when the sheet closes without an add to the cart (AddShoppingCartButton goes back to its mode). */
    private var cancelListener: (() -> Unit)? = null

    /**
     * Replaces any earlier listener; only one can be held.
     */
    fun setListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /** Runs whenever the sheet closes, after an add or not (a product card checks [addToCartSucceeded] to play its cart animation). */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Order matters: the cancel listener runs before dismissCallback, and only when no add
     * succeeded during this showing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!addToCartSucceeded) cancelListener?.invoke()
        dismissCallback?.invoke()
    }

    /**
     * Given to the layout as its listener, so the layout can close the sheet or send the user to
     * the cart.
     */
    private val callback: SkuDialogCallback = object : SkuDialogCallback {
        override fun onDismiss() {
            dismiss()
        }

        // Opens the cart with the attached context first, then closes the sheet.
        override fun onGoToShoppingCart() {
            ShoppingCartRouter(attachedContext).openShoppingCart()
            dismiss()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        val dialog = ProductSkuLayout(attachedContext)

        skuView = dialog

        dialog.lifecycleOwner = viewLifecycleOwner
        dialog.viewModel = viewModel
        dialog.listener = callback

        val dataSource: AddToCartState = viewModel.repo.dataSource

        // The sheet gets a fixed height of 75% of the screen when there are SKUs, points pay or a
        // GameBall regular order, e.g. a 2400 px tall display gives 1800 px; otherwise the layout
        // params are left as they are.
        val shouldMatchParent = (dataSource.hasSku || dataSource.pointsPayAvailable) ||
            dataSource.skuSelection?.provider == RegularOrderProvider.GameBall

        if (shouldMatchParent) {
            dialog.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (dialog.context.resources.displayMetrics.heightPixels * 0.75).toInt()
            )
        }

        return dialog
    }

    /**
     * Closes the sheet as a side effect and always reports true.
     */
    override fun canCall(): Boolean {
        dismiss()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * Runs on every start, so returning to the sheet logs the screen again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(
            attachedContext.getString(StringIds.ga_screen_name_product_sku_relay_page)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the sale page from the arguments again; without it, the service type lookup is
        // given null.
        skuView?.let {
            // Marks that an add-to-cart finished while this dialog was shown, and shows the add's result on the
            // screen under the sheet: the cart's price with its "check cart" or "quick checkout" button.
            it.setOnAddToCartSuccess {
                addToCartSucceeded = true
                val salePage = arguments?.getParcelable<SalePageWrapper>("com.torlanix.product.sku.ProductSKUDialogFragment.salePage")
                GarviNorView.showAfterAddToCart(requireActivity(), ServiceType.fromValue(salePage?.serviceTye), getString(StringIds.fa_sale_page))
            }
        }

        skuView?.let { skuLayout ->

            skuLayout.viewModel.skuInfo.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(SkuInfoBinder(skuLayout), 1)
            )

            skuLayout.viewModel.price.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(SkuPriceBinder(skuLayout), 1)
            )

            skuLayout.viewModel.priceLabel.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(SkuPriceLabelBinder(skuLayout), 1)
            )

            skuLayout.viewModel.stock.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(SkuStockBinder(skuLayout), 1)
            )

            // The quantity layout follows the max quantity, the current quantity and the selected
            // SKU property together.
            skuLayout.findViewById<QtyLayout>(ViewIds.layout_product_sku_qtylayout)
                .observeData(
                    skuLayout.lifecycleOwner,
                    skuLayout.viewModel.maxPurchaseQuantity,
                    skuLayout.viewModel.currentPurchaseQuantity,
                    skuLayout.viewModel.selectedSkuProperty
                )

            // Looks the same quantity view up a second time; the !! throws if the layout has no
            // view with this id.
            val qtyLayout = skuLayout.findViewById<QtyLayout>(ViewIds.layout_product_sku_qtylayout)!!
            val confirmButton = skuLayout.findViewById<Button>(ViewIds.layout_product_sku_confirm_btn)
            val soldOutText = skuLayout.findViewById<TextView>(ViewIds.layout_product_sku_sold_out)

            // Drives the confirm button, sold-out text and quantity layout from stockState; the
            // first state is posted at the end of this method.
            val buttonUpdater = SkuCartButtonUpdater(
                confirmButton,
                skuLayout,
                soldOutText,
                qtyLayout
            )
            skuLayout.viewModel.stockState.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(buttonUpdater, 1)
            )

            confirmButton.setOnClickListener(AddToCartClickListener(skuLayout))

            // The sale action stream switches the progress bar and the SKU property layout;
            // Progress(true) is set further down, before the fetch starts.
            skuLayout.viewModel._saleAction.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(
                    SkuEventObserverLambda(
                        skuLayout,
                        skuLayout.findViewById<ProgressBar>(ViewIds.layout_product_sku_addcart_progress_bar),
                        skuLayout.findViewById<LinearLayout>(ViewIds.layout_product_sku_addcart_skuproperty_layout)
                    ),
                    1
                )
            )

            // Starts with an empty list, which the binder fills as skuOptions emits.
            val optionListBinder = SkuOptionListBinder(
                skuLayout,
                mutableListOf(),
                skuLayout.findViewById<LinearLayout>(ViewIds.layout_product_sku_option_container)
            )

            skuLayout.viewModel.skuOptions.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(optionListBinder, 1)
            )

            val pointsPayOptionContainer = skuLayout
                .findViewById<LinearLayout>(ViewIds.layout_product_points_pay_container)

            // Unlike the regular-order option views, which are looked up by id, the points-pay
            // option view is created here and added to its container.
            val pointPayOptionView = ProductSkuOptionView(skuLayout.context)

            pointsPayOptionContainer.addView(pointPayOptionView)

            pointPayOptionView.apply {
                title = context.getString(StringResources.select_way_to_buy)
                setOnOptionClick(OptionSelectHandler(skuLayout))
            }

            // The container's visibility and the option view's items both follow the same
            // pointsPayOptions LiveData.
            skuLayout.viewModel.pointsPayOptions.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(
                    SkuListVisibilityUpdater(pointsPayOptionContainer),
                    1
                )
            )

            pointPayOptionView.bindOptionSelection(skuLayout.lifecycleOwner, skuLayout.viewModel.pointsPayOptions)

            val timesOptionContainer = skuLayout.findViewById<LinearLayout>(ViewIds.layout_product_regular_order_option_container)

            // The buy-type and period selectors get separate handlers; the period handler's choice
            // also involves the times layout bound below.
            val regularBuyOption = skuLayout.findViewById<ProductSkuOptionView>(ViewIds.regular_order_buy_option).apply {
                title = context.getString(StringResources.product_sku_regular_buy_option)
                setOnOptionClick(OptionSelectionUpdater(skuLayout))
            }
            val regularPeriodOption = skuLayout.findViewById<ProductSkuOptionView>(ViewIds.regular_order_period_option).apply {
                title = context.getString(StringResources.product_sku_regular_period_option)
                setOnOptionClick(RegularOrderPeriodOptionHandler(skuLayout))
            }

            val regularOrderTimeLayout = skuLayout.findViewById<RegularOrderTimesLayout>(ViewIds.regular_order_times_layout)!!

            skuLayout.viewModel.maxDeliverCount.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(RegularOrderTimesBinder(regularOrderTimeLayout, skuLayout), 1)
            )

            // Both mediators derive from displayedRegularOrderOptions, one forwarding the buy-type
            // items and one, through RegularOrderPeriodBinder, the period items; a
            // MediatorLiveData only listens to its source while it has an active observer, which
            // bindOptionSelection supplies below.
            val buyOptionList = MediatorLiveData<List<OptionItem>>().apply {
                addSource(
                    skuLayout.viewModel.displayedRegularOrderOptions,
                    FunctionObserver(OptionsLiveDataForwarder(this), 1)
                )
            }

            val buyOptionPeriod = MediatorLiveData<List<OptionItem>>().apply {
                addSource(
                    skuLayout.viewModel.displayedRegularOrderOptions,
                    FunctionObserver(
                        RegularOrderPeriodBinder(
                            skuLayout,
                            regularPeriodOption,
                            regularOrderTimeLayout,
                            this
                        ),
                        1
                    )
                )
            }

            skuLayout.viewModel.displayedRegularOrderOptions.observe(
                skuLayout.lifecycleOwner,
                FunctionObserver(OptionsVisibilityUpdater(timesOptionContainer), 1)
            )

            regularBuyOption.bindOptionSelection(skuLayout.lifecycleOwner, buyOptionList)

            regularPeriodOption.bindOptionSelection(skuLayout.lifecycleOwner, buyOptionPeriod)

            val repo = skuLayout.viewModel.repo

            val dataSource: AddToCartState = repo.dataSource

            // postValue sets the title later on the main thread, not at once.
            repo.dataSource.salePageInfo.title.let {
                skuLayout.viewModel.salePageTitle.postValue(it)
            }
            // With points pay available, the first property is selected, e.g. properties [A, B]
            // give A selected and B not; a points-pay product only stores the list and posts no
            // options; any other case posts an empty list.
            if (dataSource.pointsPayAvailable) {
                val pointsPayOptions = mutableListOf<OptionItem>()
                dataSource.salePageInfo.pointsPayProperties.forEachIndexed { index, pointsPayProperty ->
                    pointsPayOptions
                        .add(
                            OptionItem(
                                id = pointsPayProperty.pointsPayId.toString(),
                                isSelected = index == 0,
                                name = pointsPayProperty.name,
                                highlight = false,
                                isBold = true,
                                matched = true
                            )
                        )
                }
                skuLayout.viewModel.pointsPayOptions.postValue(pointsPayOptions)
                skuLayout.viewModel.pointsPayList = dataSource.salePageInfo.pointsPayProperties.toList()
            } else if (dataSource.pointsPayProduct) {
                skuLayout.viewModel.pointsPayList = dataSource.salePageInfo.pointsPayProperties.toList()
            } else {
                skuLayout.viewModel.pointsPayOptions.postValue(emptyList())
            }

            // setValue runs at once on the main thread, so the progress state is shown before the
            // fetch starts; the fetch runs in viewModelScope, so it is tied to the view model, not
            // to the view.
            skuLayout.viewModel._saleAction.setValue(SaleAction.Progress(true))
            skuLayout.viewModel.viewModelScope.launch {
                skuLayout.viewModel.skuDataFetch(false)
            }
            val skuSelection = dataSource.skuSelection
            // Only the GameBall provider gets regular-order options built here; for other
            // providers, displayedRegularOrderOptions is not posted in this method.
            if (skuSelection?.provider == RegularOrderProvider.GameBall && skuSelection != null) {
                // Regular is selected by default; the once-only item is bold and matched only when
                // the option is HasBuyOnce.
                val buyOptList = listOf(
                    OptionItem(
                        BuyTypeOption.Regular.value.toString(),
                        true,
                        dataSource.context.getString(StringResources.product_sku_regular_buy_option_regular),
                        false,
                        true,
                        true
                    ),
                    OptionItem(
                        BuyTypeOption.OnlyOnce.value.toString(),
                        false,
                        dataSource.context.getString(StringResources.product_sku_regular_buy_option_only_once),
                        false,
                        skuSelection.option == RegularOrderOption.HasBuyOnce,
                        skuSelection.option == RegularOrderOption.HasBuyOnce
                    )
                )

                // Each period becomes an item whose id is the period and whose name is the
                // formatted period string, e.g. [7, 14] gives ids "7" and "14" with "7" selected.
                val optPeriodList = skuSelection.deliverPeriodList.mapIndexed { index, it ->
                    OptionItem(
                        it.toString(),
                        index == 0,
                        dataSource.context.getString(
                            StringResources.product_sku_regular_period_option_content,
                            it.toString()
                        ),
                        false,
                        true,
                        true
                    )
                }

                skuLayout.viewModel.displayedRegularOrderOptions.postValue(OptionGroups(buyOptList, optPeriodList, true))
                // The max deliver count goes to both the count and the times selection, so the
                // times selection starts at the maximum.
                skuLayout.viewModel.maxDeliverCount.postValue(skuSelection.maxDeliverCount)

                skuLayout.viewModel.regularOrderTimesSelectionState.postValue(skuSelection.maxDeliverCount)
            }

            // Posted last as the starting button state with the cart's add type; posts made later,
            // as by the fetch, replace it.
            skuLayout.viewModel.stockState.postValue(
                SkuStockState(SkuStockStatus.NotSoldOut, dataSource.getAddToCartType())
            )
        }
    }

    /**
     * Builds the sheet with its arguments; the keys here must match the ones read in the view
     * model factory and in onViewCreated.
     */
    companion object Factory {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            salePageWrapper: SalePageWrapper?,
            salePageRegularOrder: SalePageRegularOrder?,
            mode: ShopHomeItem? = ProductPageAddToCartTracking(),
            memberCollectionIds: List<String> = emptyList()
        ): ProductSKUDialogFragment {

            val dialog = ProductSKUDialogFragment()

            val args = Bundle().apply {
                putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.salePage", salePageWrapper)
                putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder", salePageRegularOrder)
                // A null mode is stored as is; the view model factory then skips updateSalePage,
                // because the mode is not a ShopHomeItem.
                putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode", mode)
                putStringArray(
                    "com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds",
                    memberCollectionIds.toTypedArray()
                )
            }

            dialog.arguments = args

            return dialog
        }
    }
}
