package app.pricing

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import app.cart2.AddToCartTracker
import app.cart2.PointsPayProperty
import app.cart2.ProductSkuRepo
import app.cart2.SkuProperty2
import app.cart2.SkuPurchaseInfo
import app.livedata.NonNullMutableLiveData
import app.option.OptionItem
import app.sku.ProductSkuOptionGroup
import app.sku.SkuOptionHelper
import com.torlanix.data.model.shoppingcart.InsertItemOption
import kotlinx.coroutines.launch
import skuoption.OptionGroups

/**
 * The product page's SKU sheet (ProductSKUDialogFragment): it shows the sale page the sheet was opened with
 * ([repo]'s AddToCartState): its title and SKU picture, its option levels, the price (a range until a whole SKU is
 * chosen), the stock, the quantity, the points-pay and regular-order choices; [skuDataFetch] refreshes the SKUs'
 * selling quantities (and the back-in-stock subscriptions) from the server, [addToCart] adds the chosen SKU to the
 * cart through [repo] and tracks it with [tracker]. What the sheet is told to do next goes out on [_saleAction].
 */
class ProductSkuViewModel(val repo: ProductSkuRepo, val tracker: AddToCartTracker) : ViewModel() {

    /** The sheet's header: the sale page's title and the chosen SKU's picture (the page's first before that). */
    data class SkuInfo(val title: String, val pictureUrl: String)

    val salePageTitle = MutableLiveData<String>()

    private val picture = MutableLiveData("")

    val skuInfo = MediatorLiveData<SkuInfo>().apply {
        val update = Observer<String> { value = SkuInfo(salePageTitle.value.orEmpty(), picture.value.orEmpty()) }
        addSource(salePageTitle, update)
        addSource(picture, update)
    }

    /** The option levels, each with its options and the one chosen. */
    val skuOptions = MutableLiveData<List<ProductSkuOptionGroup>>()

    /** The SKU made of the chosen options (unset until every level has a choice). */
    val selectedSkuProperty = MutableLiveData<SkuProperty2>()

    val price = MutableLiveData<PriceInfo?>()

    /** The promotion label of the chosen SKU, or the page's before a SKU is chosen. */
    val priceLabel = MutableLiveData<String?>()

    /** The chosen SKU's stock, when the page shows its stock (else null). */
    val stock = MutableLiveData<Int?>()

    /** At most this many of the chosen SKU in one add: its selling quantity, capped by its once-limit when it has one. */
    val maxPurchaseQuantity = NonNullMutableLiveData(0)

    val currentPurchaseQuantity = NonNullMutableLiveData(1)

    val stockState = NonNullMutableLiveData(SkuStockState(SkuStockStatus.NotSoldOut, repo.dataSource.getAddToCartType()))

    internal val _saleAction = MutableLiveData<SaleAction>()

    /** The points-pay choices (one chosen), empty for a page without points pay. */
    val pointsPayOptions = MutableLiveData<List<OptionItem>>()

    var pointsPayList: List<PointsPayProperty> = emptyList()

    var currentPointsPay: PointsPayProperty? = null

    /** The regular-order choices (buy type, delivery period); null for a page without regular orders. */
    val displayedRegularOrderOptions = MutableLiveData<OptionGroups?>()

    /** At most this many regular-order deliveries (0: the times field is not shown). */
    val maxDeliverCount = MutableLiveData<Int>()

    /** The number of regular-order deliveries typed in the times field. */
    val regularOrderTimesSelectionState = NonNullMutableLiveData(2)

    /** The name of the page the add-to-cart came from, tracked with it (none is set: tracked as ""). */
    val requestPageInfo = MutableLiveData<String?>()

    /**
     * Loads the SKUs' selling quantities (and, for a back-in-stock page, the SKUs the member subscribed to) and
     * shows the sheet's state again; [keepSelection] keeps the options chosen so far, else the levels start over
     * (a level's only option chosen at once). A failed load shows its message.
     */
    suspend fun skuDataFetch(keepSelection: Boolean) {
        try {
            repo.updateSellingQty()
            if (repo.dataSource.salePageInfo.isBackInStock) repo.updateBackInStockList()
        } catch (e: Exception) {
            _saleAction.value = SaleAction.Progress(false)
            _saleAction.value = SaleAction.Message2(e.message.orEmpty())
            return
        }
        // With points pay offered, its first choice starts chosen (as the sheet shows it).
        if (currentPointsPay == null && repo.dataSource.pointsPayAvailable) currentPointsPay = pointsPayList.firstOrNull()
        val info = repo.dataSource.salePageInfo
        val kept = skuOptions.value.takeIf { keepSelection }
        val groups = kept ?: SkuOptionHelper.createOptionGroups(info.saleProductMinorGroupList, info.isUseSymbol, true)
        showSelection(groups)
        if (kept == null) {
            groups.firstOrNull()?.options?.singleOrNull()?.let { selectSkuOption(it) }
        }
        _saleAction.value = SaleAction.Progress(false)
    }

    /**
     * The shopper tapped [option]: it becomes its level's choice (the lower levels' choices are cleared). A lower
     * level picked before the first asks for the first level.
     */
    fun selectSkuOption(option: OptionItem) {
        val groups = skuOptions.value.orEmpty()
        val impactedIndex = groups.indexOfFirst { group -> group.options.any { it.id == option.id } }
        if (impactedIndex > 0 && groups[0].options.none { it.isSelected }) {
            _saleAction.value = SaleAction.SkuTitled(groups[0].title)
            return
        }
        val info = repo.dataSource.salePageInfo
        showSelection(SkuOptionHelper.updateOptionGroups(impactedIndex, groups, option, info.isUseSymbol, true))
    }

    private fun showSelection(groups: List<ProductSkuOptionGroup>) {
        val info = repo.dataSource.salePageInfo
        val sku = SkuOptionHelper.findSelectedSku(info, groups)
        // The quantity field's observer takes a SKU only; while the choice is not whole the old one stays, but the
        // quantity limit drops to 0 below, so it can't be added.
        if (sku != null) selectedSkuProperty.value = sku
        val pictureName = SkuOptionHelper.getImagePropertyName(sku?.propertyNameSet.orEmpty(), repo.dataSource.hasSku)
        val image = info.skuPictureList.firstOrNull { it.propertyNameSet.equals(pictureName, ignoreCase = true) }
            ?: info.skuPictureList.firstOrNull()
        picture.value = image?.url.orEmpty()
        updatePurchaseInfoState(sku, currentPointsPay, info)
        skuOptions.value = groups
    }

    /**
     * Shows the price, label, stock, quantity limit and stock state of [skuProperty] (the page's price range while
     * no SKU is chosen), paid with [pointsPayProperty] when one is chosen. A sold-out SKU of a back-in-stock page
     * offers the alert (or its cancelling, when the member subscribed to it).
     */
    fun updatePurchaseInfoState(skuProperty: SkuProperty2?, pointsPayProperty: PointsPayProperty?, salePage: SkuPurchaseInfo) {
        val pointsPrice = pointsPayProperty?.pairsPrice
        val points = pointsPayProperty?.pairsPoints
        price.value = if (skuProperty != null) {
            val skuPrice = skuProperty.promotionPrice
            PriceInfo.Price(skuPrice.price, skuPrice.suggestPrice, pointsPrice, points, skuPrice.priceLabel)
        } else {
            PriceInfo.PriceRange(
                salePage.minPrice, salePage.maxPrice, salePage.minSuggestPrice, salePage.maxSuggestPrice,
                pointsPrice, points, salePage.activityId
            )
        }
        priceLabel.value = skuProperty?.promotionPrice?.priceLabel ?: salePage.activityId
        stock.value = skuProperty?.stockQty?.takeIf { salePage.isShowStockQty }
        maxPurchaseQuantity.value = skuProperty?.let {
            if (it.onceQty > 0) minOf(it.sellingQty, it.onceQty) else it.sellingQty
        } ?: 0
        val status = when {
            skuProperty == null || skuProperty.stockQty > 0 || !salePage.isBackInStock -> SkuStockStatus.NotSoldOut
            skuProperty.skuId.toString() in repo.dataSource.memberCollectionIds -> SkuStockStatus.Subscribed
            else -> SkuStockStatus.SoldOut
        }
        stockState.value = SkuStockState(status, repo.dataSource.getAddToCartType())
    }

    /**
     * Adds [qty] of [sku] to the cart (with the chosen points pay and the regular-order [option], if any). Added (API5101):
     * tracked, the success toast and the sheet closes; refused: the server's message.
     */
    fun addToCart(qty: Int, sku: SkuProperty2, option: InsertItemOption?) {
        viewModelScope.launch {
            _saleAction.value = SaleAction.Loading(true)
            var failure: String? = null
            val result = try {
                repo.addItemToShoppingCart(qty, sku, currentPointsPay, option)
            } catch (e: Exception) {
                failure = e.message
                null
            }
            _saleAction.value = SaleAction.Loading(false)
            if (result?.ReturnCode == ApiReturnCode.API5101.name) {
                tracker.track(qty, sku.promotionPrice.price)
                _saleAction.value = SaleAction.Dismiss
                _saleAction.value = SaleAction.Checkout
            } else {
                _saleAction.value = SaleAction.Message2(result?.Message ?: failure.orEmpty())
            }
        }
    }
}
