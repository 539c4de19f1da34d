/*
 * Drives a shop category's product list screen. loadTelreMex starts separate coroutines on scope
 * for the category's promotion banners, the filter sheet's pay and shipping types, the category
 * path and sub-categories, smart tags when remote config enables them, and the first page of sale
 * pages; each reports to view on its own and logs its own errors. The first page arrives through
 * PageListResultCollector, which records hasFetched, totalCount, the card attribute, the order and
 * the filter ranges that loadMore and the recommendation loaders read later. loadMore appends
 * further pages by offset, while loadRecommendA and loadRecommendB fill two recommendation
 * sections, held back by flags in mRepo until resetRecommendations clears them.
 */
package app.telremex

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.type.SmartTagPageType
import app.api.continuation.GraphQlQueryFlows
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import membercollection.MemberCollectionIdFetcher
import app.miredor.ProductCardEntity
import app.dordaren.toDordarenResponseFlow
import app.dordaren.transformErrors
import recommend.ProductInfo
import app.salepage.ProductCardAttribute
import app.galtemex.TelreMexFilterInfo
import app.salepage.ui.ProductEntityStore
import app.salepage.ui.RecommendProductAWrapper
import app.salepage.ui.RecommendProductBWrapper
import app.salepage.ui.SalePageOrder
import app.settings.AppConfig
import app.category.SubCategoryWrapper
import host.SalePageListHost
import shop.category.promotion.ShopCategoryPromotion

/**
 * parentCategoryId is sent as locationId with every page request, and pageLayoutType changes both
 * through changeOrder and through each first-page result.
 */
class TelreMexPresenter(
    private val view: TelreMexView,
    private val shopId: Int,
    private val categoryId: Int,
    private var pageLayoutType: SalePageOrder?,
    private val parentCategoryId: Int?,
    private val mRepo: TelreMexRepo,
    private val mProductCardDataSource: ProductEntityStore
) {
    /**
     * Set only from a first-page result; loadMore reads it only once hasFetched is true, which the
     * same emit sets just before it with no suspension between.
     */
    private lateinit var productCardAttribute: ProductCardAttribute
    var isFirstLoad = false
    var loadJob: CompletableJob? = null
    /**
     * Every load starts with scope?.launch, so while scope is null each load call does nothing.
     */
    var scope: CoroutineScope? = null
    /**
     * While null, loadTelreMex skips the first-page request and loadMore returns at once; once
     * set, its value goes out as isCuratorable and also becomes the collector's isRefresh.
     */
    var pendingFlag: Boolean? = null
    @JvmField
    var hasFetched = false

    /**
     * Holds the last first-page result's shopCategoryName, or an empty string when the result had
     * no page attributes or no name.
     */
    var nextToken: String = ""

    /**
     * Cleared on each first-page result and refilled with its layout templates, except when
     * categoryId is 0, where it stays empty.
     */
    val categoryItems = ArrayList<LayoutTemplateData>()

    /**
     * -1 until the first result sets it from totalSize, with null becoming 0. loadMore stops once
     * offset reaches it, and loadRecommendB needs the store to hold at least this many pairs;
     * while it is still -1, any store size passes that check.
     */
    var totalCount = -1

    /**
     * Replaced by copies, never changed in place: loadTelreMex supplies pay and shipping types,
     * and each first-page result supplies price bounds and tag groups. Its selected option is sent
     * with every page request.
     */
    var priceFilterState = TelreMexFilterInfo()


    /**
     * Fetches recommendations A, caches them in mRepo.cachedResult for later first-page results
     * and shows them through view.showSortOptions.
     */
    fun loadRecommendA() {
        val isLoading = mRepo.recommendProductARepo.isLoading.value
        // Runs only when the A repo reports loading and mRepo.isLoading is false. Setting the flag
        // at once keeps a second call from starting another fetch, and nothing here clears it, so
        // after success or failure the next fetch waits for resetRecommendations.
        if (isLoading && !mRepo.isLoading) {
            mRepo.isLoading = true
            scope?.launch {
                try {
                    val response = mRepo.recommendProductARepo.fetchRecommendProducts()
                    //設定初始快取
                    mRepo.cachedResult = ProductInfo(response.listName, response.products, response.trackingInfo)
                    // The recommended cards join the same store as the list's own cards.
                    mProductCardDataSource.addEntities(response.products)
                    view.showSortOptions(
                        createLoadingState(
                            isLoading = false,
                            response = mRepo.cachedResult
                        )
                    )
                } catch (e: Throwable) {
                    // On any failure the section is shown as finished but empty, and cachedResult
                    // keeps what it held before.
                    view.showSortOptions(
                        createLoadingState(
                            isLoading = false,
                            response = ProductInfo()
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads recommendations B into view.showFilter once the whole list is in the store.
     */
    fun loadRecommendB() {
        // Example: with totalCount 40, a store of 40 pairs passes and a store of 20 does not, so
        // section B waits until the whole list has loaded.
        val isAllPageLoaded = mProductCardDataSource.toEntityPairs().size >= totalCount
        val canLoadMore = mRepo.recommendProductBRepo.isEnable
        val isRefreshing = mRepo.isRefreshing
        if (isAllPageLoaded && canLoadMore && !isRefreshing) {
            // Blocks overlapping loads and stays true after this load ends, until
            // resetRecommendations clears it.
            mRepo.isRefreshing = true
            scope?.launch {
                try {
                    // The section is shown as loading before the request, then replaced by the
                    // result or, on failure, by an empty one.
                    view.showFilter(RecommendProductBWrapper(loading = true, wrapper = ProductInfo()))
                    val response = mRepo.recommendProductBRepo.getRecommendProducts()
                    mProductCardDataSource.addEntities(response.products)
                    view.showFilter(
                        RecommendProductBWrapper(
                            loading = false,
                            wrapper = response
                        )
                    )
                } catch (e: Throwable) {
                    view.showFilter(
                        RecommendProductBWrapper(
                            loading = false,
                            wrapper = ProductInfo()
                        )
                    )
                }
            }
        }
    }

    /**
     * The list's next page from [offset] (the cards loaded so far), in the first page's order and
     * filter: its cards join the store's and its sale pages are appended to the view. Nothing is
     * asked before the first page has come, or past totalCount.
     */
    fun loadMore(offset: Int) {
        val isCuratorable = pendingFlag ?: return
        if (!hasFetched || offset >= totalCount) return
        scope?.launch {
            try {
                val params = TelreMexParams(
                    categoryId = categoryId,
                    orderBy = pageLayoutType,
                    isCuratorable = isCuratorable,
                    filterOption = priceFilterState.selectedTelreMexFilterOption,
                    locationId = parentCategoryId,
                    serviceType = null
                )
                // Each emitted page is mapped with the first page's card attribute and added to
                // the store, and view gets the new loaded count: offset 20 with 20 sale pages
                // gives 40, which a later call passes back as its offset.
                mRepo.fetchSalePagePaging(shopId = shopId, offset = offset, telreMexParams = params).collect { salePages ->
                    mProductCardDataSource.addPrimaryEntities(salePages.map { salePage ->
                        ProductCardEntity.fromProductCardData(data = salePage, productCardAttribute = productCardAttribute)
                    })
                    view.appendProducts(offset + salePages.size, ArrayList(salePages))
                }
            } catch (e: Throwable) {
                Log.e("TelreMexPresenter", "bff/" + "loadMore: " + e.message, e)
                // Only errors that carry a display code reach the user; all others are only
                // logged.
                if (e is DisplayCodeException) {
                    view.showError(e.displayCode)
                }
            }
        }
    }

    /** Sorts the list by [order] (null: the category's own order) and loads it again. */
    fun changeOrder(order: SalePageOrder?) {
        pageLayoutType = order
        // Restarts every section of the screen, not just the list, and the first-page result then
        // overwrites pageLayoutType with the order the server reports.
        loadTelreMex()
    }

    /** Forgets the recommendations loaded so far, so a refresh loads both sections again. */
    fun resetRecommendations() {
        mRepo.isLoading = false
        mRepo.isRefreshing = false
        // With cachedResult empty and isLoading false, the next first-page result shows section A
        // in its loading state instead of the old products.
        mRepo.cachedResult = ProductInfo()
    }


    /**
     * Wraps a section A result with the given loading flag and a rule read from the A repo's
     * current colorPair; loadRecommendA and the first-page collector both use it.
     */
    fun createLoadingState(isLoading: Boolean, response: ProductInfo): RecommendProductAWrapper {
        // Example: a colorPair of (2, 6) gives firstRow 2 and interval 6.
        val embeddedColorRule = mRepo.recommendProductARepo.colorPair.value.let {
            RecommendProductAWrapper.EmbeddedRule(
                firstRow = it.first,
                interval = it.second
            )
        }
        return RecommendProductAWrapper(
            loading = isLoading,
            wrapper = response,
            embeddedRule = embeddedColorRule
        )
    }

    /**
     * Each section runs in its own coroutine and catches its own errors, so a failure leaves the
     * others running, and they finish in no fixed order. Only the last coroutine hides the loading
     * indicator.
     */
    fun loadTelreMex() {
        scope?.launch {
            try {
                // Banner lists pass through PromotionListCollector into PageListCollector, which
                // hands each one to view.showBanners.
                GraphQlQueryFlows.queryCdnFlow(
                    Android_getShopCategoryPromotionQuery(
                        shopId = shopId,
                        shopCategoryId = categoryId
                    )
                ).toDordarenResponseFlow().transformErrors<Android_getShopCategoryPromotionQuery.Data>()
                    .collect(PromotionListCollector(PageListCollector(this@TelreMexPresenter)))
            } catch (e: Throwable) {
                Log.e("TelreMexPresenter", "bff/" + "loadTelreMex: " + e.message, e)
            }
        }

        // The filter sheet's payment and shipping sections list these
        scope?.launch {
            try {
                // Each emission replaces only payAndShippingType in the selected option, so the
                // user's other choices and the price bounds are kept.
                mRepo.fetchPayShippingTypes(shopId, categoryId).collect { types ->
                    priceFilterState = priceFilterState.copy(
                        selectedTelreMexFilterOption = priceFilterState.selectedTelreMexFilterOption.copy(payAndShippingType = types)
                    )
                }
            } catch (e: Throwable) {
                Log.e("TelreMexPresenter", "bff/" + "loadTelreMex: get pay shipping types error. error: " + e.message, e)
            }
        }

        // The category's path and sub-categories, each shown when the shop's CMS shows it
        scope?.launch {
            try {
                CategoryListFlow(
                    GraphQlQueryFlows.queryCdnFlow(Android_getSalePageCategoryListWithCMSQuery(shopId, categoryId))
                        .toDordarenResponseFlow().transformErrors<Android_getSalePageCategoryListWithCMSQuery.Data>()
                ).collect { nav ->
                    val host = view as? SalePageListHost ?: return@collect
                    if (nav.isExpanded) {
                        // The last index marks the current category: three crumbs give index 2.
                        host.showNavBar(nav.breadcrumbs.lastIndex, nav.breadcrumbs)
                    }
                    if (nav.isVisible) {
                        // the tags module's row count is the chips' style (2: two rows)
                        host.showSubCategories(nav.categoryId, ArrayList(nav.subCategoryTags.map {
                            // A missing name becomes an empty string in both text fields, and
                            // every chip starts with the flag false.
                            SubCategoryWrapper(it.id, it.name.orEmpty(), it.name.orEmpty(), false)
                        }))
                    }
                }
            } catch (e: Throwable) {
                Log.e("TelreMexPresenter", "bff/" + "loadTelreMex: get category list error. error: " + e.message, e)
            }
        }

        // The flag is read each time loadTelreMex runs, so a config change takes effect from the
        // next load.
        if (AppConfig.getRemoteConfig().smartTagEnabled) {
            scope?.launch {
                try {
                    // Asks for the category page's tags, with categoryId sent as a string and
                    // isLatest false.
                    GraphQlQueryFlows.queryCdnFlow(
                        Android_smartTagDataQuery(
                            shopId = shopId,
                            pageType = SmartTagPageType.CATEGORY,
                            pageId = categoryId.toString(),
                            isLatest = false
                        )
                    ).toDordarenResponseFlow().transformErrors<Android_smartTagDataQuery.Data>()
                        .collect(SmartTagListCollector(SmartTagCollector(this@TelreMexPresenter)))
                } catch (e: Throwable) {
                    Log.e(
                        "TelreMexPresenter",
                        "bff/" + "loadTelreMex: get smart tag error. error: " + e.message, e
                    )
                }
            }
        }

        scope?.launch {
            try {
                // Member collection ids replace the store's items before the list is requested,
                // even when pendingFlag is null.
                val mcIds = MemberCollectionIdFetcher().fetchMemberCollectionIds()
                mProductCardDataSource.getItems().clear()
                mProductCardDataSource.getItems().addAll(mcIds)

                // A null pendingFlag skips the list request, but the finally block still hides the
                // loading indicator.
                pendingFlag?.let { pendingFlagCopy ->
                    val params = TelreMexParams(
                        categoryId = categoryId,
                        orderBy = pageLayoutType,
                        isCuratorable = pendingFlagCopy,
                        filterOption = priceFilterState.selectedTelreMexFilterOption,
                        locationId = parentCategoryId,
                        serviceType = null
                    )
                    // The same flag value is passed as isCuratorable and as the collector's
                    // isRefresh.
                    mRepo.fetchSalePageInit(
                        shopId = shopId,
                        telreMexParams = params
                    ).collect(PageListResultCollector(this@TelreMexPresenter, pendingFlagCopy))
                }

            } catch (e: Throwable) {
                Log.e(
                    "TelreMexPresenter",
                    "bff/" + "loadTelreMex: get telreMex error. error: " + e.stackTrace,
                    e
                )

                // As in loadMore, only display-code errors are shown to the user.
                if (e is DisplayCodeException) {
                    view.showError(e.displayCode)
                }
            } finally {
                // Runs after success, failure or a skipped request alike.
                view.hideLoading()
            }
        }
    }

    /**
     * Ends the banner chain by passing each promotion list straight to view.showBanners.
     */
    internal class PageListCollector(private val presenter: TelreMexPresenter) : FlowCollector<List<ShopCategoryPromotion>>
    {
        override suspend fun emit(value: List<ShopCategoryPromotion>) {
            presenter.view.showBanners(value)
        }
    }

    /**
     * Ends the smart tag chain by handing each tag list to view.showSmartTags.
     */
    internal class SmartTagCollector(private val presenter: TelreMexPresenter) : FlowCollector<List<Android_smartTagDataQuery.Tag>>
    {
        override suspend fun emit(value: List<Android_smartTagDataQuery.Tag>) {
            presenter.view.showSmartTags(value)
        }
    }

    /**
     * Applies one first-page result to the presenter's state and to the view; isRefresh is used
     * only for view.showPageState.
     */
    internal class PageListResultCollector(private val presenter: TelreMexPresenter, private val isRefresh: Boolean) :
        FlowCollector<TelreMexData> {
        override suspend fun emit(value: TelreMexData) {
            presenter.apply {
                val telreMexResult = value

                // Set first so that loadMore can page as soon as this result is applied.
                hasFetched = true
                productCardAttribute = telreMexResult.productCardAttributes
                categoryItems.clear()
                // Category 0 gets no layout templates, so categoryItems stays empty and the
                // layout's banner is null.
                val categoryLayoutTemplates = if (categoryId == 0) {
                    emptyList()
                } else {
                    categoryItems.addAll(telreMexResult.layoutTemplates)
                    telreMexResult.layoutTemplates
                }

                // Inside this block, isLoading, cachedResult and recommendProductARepo resolve to
                // mRepo's members, not the presenter's.
                with(mRepo) {
                    // Without page attributes, no dialog, order, count, cards or layout are
                    // applied, but the filter update below still runs.
                    telreMexResult.pageAttributes?.let { shopListData ->
                        view.showDialog(
                            shopCategoryName = shopListData.shopCategoryName ?: "",
                            status = shopListData.status ?: "",
                            listMode = shopListData.listMode ?: ""
                        )

                        // The server's order replaces whatever changeOrder set before.
                        pageLayoutType = SalePageOrder.findByOrderType(orderType = shopListData.orderBy)

                        view.showPageState(pageLayoutType, isRefresh)

                        // A missing total becomes 0, which makes loadMore return for any offset of
                        // 0 or more.
                        totalCount = shopListData.totalSize ?: 0
                        val pageSalePages = shopListData.salePages
                        if (pageSalePages != null) {
                            val productCards = pageSalePages.map { salePage ->
                                ProductCardEntity.fromProductCardData(
                                    data = salePage,
                                    productCardAttribute = productCardAttribute
                                )
                            }
                            // Replaces the store's primary cards, whereas loadMore adds to them.
                            mProductCardDataSource.setPrimaryEntities(data = productCards)

                            // Only when the A repo reports loading does the layout carry a section
                            // A state and section B get a chance to load.
                            if (recommendProductARepo.isLoading.value) {
                                // Shows the loading placeholder only when no A fetch has started
                                // and nothing is cached. Otherwise the cached products are shown
                                // as finished, and they may be empty while a fetch is running or
                                // after one failed.
                                if (!isLoading && cachedResult.products.isEmpty()) {
                                    view.showLayout(
                                        clpProductListBannerData = categoryLayoutTemplates.firstOrNull(),
                                        productCard = productCards,
                                        recommendAState = createLoadingState(true, ProductInfo())
                                    )
                                } else {
                                    view.showLayout(
                                        clpProductListBannerData = categoryLayoutTemplates.firstOrNull(),
                                        productCard = productCards,
                                        recommendAState = createLoadingState(false, cachedResult)
                                    )
                                }
                                // Called after totalCount and the store are updated, so its
                                // all-loaded check sees this page.
                                loadRecommendB()
                            } else {
                                view.showLayout(
                                    clpProductListBannerData = categoryLayoutTemplates.firstOrNull(),
                                    productCard = productCards,
                                    recommendAState = null
                                )
                            }
                        }
                    }

                    val newMinPrice = telreMexResult.minPrice
                    val newMaxPrice = telreMexResult.maxPrice
                    val newProductTagsGroups = telreMexResult.productTagsGroups
                    val newShowTags = telreMexResult.showTags
                    // Clears the repository's own fetched flag and tag groups, which are separate
                    // from the presenter's hasFetched.
                    mRepo.hasFetched = false
                    mRepo.productTagGroups = emptyList()
                    presenter.apply {
                        // Every result brings new price bounds and tag groups, replacing the
                        // earlier ones while the selected option is kept.
                        priceFilterState = priceFilterState.copy(
                            priceLowerBound = newMinPrice,
                            priceUpperBound = newMaxPrice,
                            productTagGroups = newProductTagsGroups,
                            isAdvancedFilterEnable = newShowTags
                        )
                        // Passes the number of active filters and whether tag filtering applies,
                        // which is true when any tag group exists or showTags is set.
                        view.setWishlistState(
                            in_stock = priceFilterState.selectedTelreMexFilterOption.getActiveFilterCount(),
                            productTag = !priceFilterState.productTagGroups.groups.isEmpty() || newShowTags
                        )
                    }
                }
                // Reads value directly, so this also runs when pageAttributes was null and then
                // stores an empty string.
                nextToken = value.pageAttributes?.shopCategoryName ?: ""
            }
        }
    }
}
