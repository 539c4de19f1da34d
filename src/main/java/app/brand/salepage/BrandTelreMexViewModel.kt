package app.brand.salepage

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.miredor.ProductCardEntity
import app.errorhandling.ErrorHandler
import app.itemtag.model.ItemTagGroup
import app.link.ShareTextBuilder
import app.salepage.ProductCardAttribute
import app.salepage.ui.SalePageOrder
import app.telremex.TelreMexParams
import app.search.viewmodel.CategoryData
import brand.BrandImageInfo
import brand.BrandPromotionData
import brand.ProductBrandFilterDataHolder
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.launch
import productbrand.category.ui.LayoutMode
import productbrand.category.ui.LoadMoreAction
import productbrand.category.ui.PageState

/**
 * Compose state for the brand sale-page screen. initialPage defaults to 0, and a null sort option
 * is filled from brand settings by LoadBrandSalePageAction.
 */
class BrandTelreMexViewModel(
    val brandId: String,
    initialPage: Int?,
    initialSortOption: SalePageOrder?,
    val repo: BrandTelreMexRepo,
) : ViewModel() {
    val layoutType = androidx.compose.runtime.mutableStateOf(LayoutMode.Grid)
    val headerInfo =
        androidx.compose.runtime.mutableStateOf(BrandImageInfo(brandId = brandId, brandName = "", images = "", logo = ""))
    val tagList =
        androidx.compose.runtime.mutableStateOf(emptyList<BrandPromotionData>())

    val telreMex = androidx.compose.runtime.mutableStateOf(emptyList<ProductCardEntity>())
    val loadState = androidx.compose.runtime.mutableStateOf<PageState>(PageState.Empty)
    /**
     * Stays -1 until a list response arrives, then holds its totalSize, or -1 when that is absent.
     */
    val selectedIndex = androidx.compose.runtime.mutableStateOf(-1)

    val filterState = ProductBrandFilterDataHolder(brandId)

    val sortOption = androidx.compose.runtime.mutableStateOf(initialSortOption)

    val page = androidx.compose.runtime.mutableStateOf(initialPage ?: 0)

    val paymentInfo = androidx.compose.runtime.mutableStateOf(CategoryData(emptyList(), 0))

    /**
     * A non-null value asks the screen to share; the observer resets it to null afterwards.
     */
    val navigationEvent = androidx.lifecycle.MutableLiveData<ShareTextBuilder?>(null)

    var imageConfig: ProductCardAttribute =
        ProductCardAttribute(isFavButtonVisible = true, isShoppingCartButtonVisible = true, imgRatio = "1:1")


    /**
     * Cache for loadMoreProductTags; once non-empty, it is returned without a new request.
     */
    var tagGroups: List<ItemTagGroup> = emptyList()


    fun fetchTelreMexData() {
        val reportErrors = false
        // reportErrors is fixed at false, so failures here are only logged.
        viewModelScope.launch {
            try {
                loadState.value = (PageState.Empty)

                repo.loadMemberCollectionId()
                val response = repo.initTelreMexData(createRequest())
                selectedIndex.value =
                    response.telreMexResponse?.totalSize ?: (-1)
                // Price bounds and tag groups come from the response, while copy keeps the user's
                // selected options.
                filterState.filterState.value = filterState.filterState.value.copy(
                    priceLowerBound = response.minPrice,
                    priceUpperBound = response.maxPrice,
                    productTagGroups = response.productTagsGroups
                )

                val mapped = response.telreMex.map {
                    ProductCardEntity.Factory.fromProductCardData(
                        it,
                        imageConfig
                    )
                }
                // Old entities are dropped before caching, so the store holds only cards from the
                // latest response.
                repo.dataSource.entities.clear()
                telreMex.value = (mapped)
                repo.cacheItems(mapped)

                loadState.value = (PageState.Loading)
            } catch (throwable: Throwable) {
                val canDisplay = throwable is DisplayCodeException
                try {
                    if (reportErrors) {
                        ErrorHandler.handleError(throwable)
                    }
                    Log.e(
                        "BrandTelreMex",
                        "bff/loadBrandTelreMex: get telreMex error. error: " + throwable.stackTrace,
                        throwable
                    )
                    if (canDisplay) {
                        loadState.value =
                            (PageState.Failed((throwable as DisplayCodeException).statusCode))
                    }
                    // Any failure empties both the list and the cached entities, so earlier cards
                    // are not shown.
                    telreMex.value = (emptyList())
                    repo.dataSource.entities.clear()
                } finally {
                    // The finally block still sets loadState if logging or error handling throws; a
                    // displayable error keeps its Failed state.
                    if (loadState.value !is PageState.Failed) loadState.value = (PageState.Loading)
                }
            }
        }
    }

    /**
     * Reads the current page, sort and selected filter options; the last two parameters are always
     * null.
     */
    fun createRequest(): TelreMexParams {
        return TelreMexParams(
            categoryId = page.value,
            orderBy = sortOption.value,
            isCuratorable = true,
            filterOption = filterState.filterState.value.selectedTelreMexFilterOption,
            null,
            null,
        )
    }

    /**
     * Empty results are not cached, so an empty tag list is requested again on every call.
     */
    suspend fun loadMoreProductTags(): List<ItemTagGroup> {
        if (this.tagGroups.isNotEmpty()) {
            return this.tagGroups
        }
        val tags = repo.fetchProductTagGroups(createRequest())
        this.tagGroups = tags
        return tags
    }

    /** The list's load state ([loadState]) as the load-more coroutine names it. */
    val pageState get() = loadState

    /** The loaded cards ([telreMex]) as the load-more coroutine names them. */
    val salePageItems get() = telreMex

    /** The cards' look ([imageConfig]) as the load-more coroutine names it. */
    val cardConfig: ProductCardAttribute get() = imageConfig

    /** The list request of the current category, sort and filter ([createRequest]). */
    fun buildTelreMexParams(): TelreMexParams = createRequest()

    /** The list's load state ([loadState]) as the brand page's status overlay names it. */
    val brandPageStatus get() = loadState

    /** The brand's header ([headerInfo]) as the brand page's view tracking names it. */
    val brandInfo get() = headerInfo

    /** The share request ([navigationEvent]) as the brand page observes it. */
    val brandLiveData get() = navigationEvent

    /** The loaded cards ([telreMex]) as the load-more action names them. */
    val items get() = telreMex

    /** The list's total size ([selectedIndex], -1 before the first answer) as the load-more action names it. */
    val maxItemCount get() = selectedIndex

    /** [loadBrandSalePage] as the brand page's title tap calls it. */
    fun loadBrandData(reportErrors: Boolean) = loadBrandSalePage(reportErrors)

    /**
     * Loads the brand page: its settings, filters and first list (LoadBrandSalePageAction);
     * [reportErrors]: a failure reaches ErrorHandler.
     */
    fun loadBrandSalePage(reportErrors: Boolean) {
        viewModelScope.launch { LoadBrandSalePageAction(reportErrors, this@BrandTelreMexViewModel).invoke() }
    }

    /** Shares the brand page's link (BrandShareClickCoroutine): its text reaches [navigationEvent]. */
    fun shareBrandPage() {
        viewModelScope.launch { BrandShareClickCoroutine(true, this@BrandTelreMexViewModel).invoke() }
    }

    /**
     * The pages of the list (40 sale pages each) asked for beyond the first, so that each is asked once;
     * cleared where the list starts over.
     */
    var loadedPages: Set<Int> = emptySet()

    /**
     * Appends the next page of the list (LoadMoreAction: while fewer are shown than the list's total and no load
     * runs), unless that page was asked for already; failures are only logged.
     */
    fun loadMore() {
        val page = telreMex.value.size / 40
        if (page in loadedPages || telreMex.value.size >= maxItemCount.value || loadState.value == PageState.Empty) return
        loadedPages = loadedPages + page
        LoadMoreAction(this)()
    }

    /** The order sheet opens: the order picked there loads the list anew, whose pages are asked for again. */
    fun onSortClick() {
        loadedPages = emptySet()
    }

    /** The tab bar stuck under the header is tapped: the page goes back to the list's start, paging anew from there. */
    fun onTabBarClick() {
        loadedPages = emptySet()
    }

}
