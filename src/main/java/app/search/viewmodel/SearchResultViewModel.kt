package app.search.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.miredor.ProductCardEntity
import app.errorhandling.NoOpLambda
import app.errorhandling.createSilentSubscriber
import app.itemtag.model.ItemTagGroup
import app.dordaren.mapApolloErrors
import app.dordaren.toDordarenResponses
import app.search.FiltersMapper
import app.settings.AppConfig
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import app.itemtag.model.ItemTagGroups
import kotlin.coroutines.suspendCoroutine
import app.lifecycle.gate.MutableLiveData2
import app.livedata.NonNullMutableLiveData
import app.productcard.ProductCardConfig
import recommend.ProductInfo
import app.salepage.ui.SearchOrder
import app.search.SearchDataSources
import app.search.filter.SearchFilterHelper
import app.search.filter.SearchFilterInfo
import app.search.filter.SearchRequest
import app.util.Quadruple
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.type.PagingInput
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import paging.model.PagingOutput
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import membercollection.MemberCollectionIdFetcher

class SearchResultViewModel(
    injectApplication: Application,
    private val repo: SearchDataSources
) : AndroidViewModel(injectApplication) {

    // State flags
    private var keywordsLoaded = false
    var isFiltering = false

    val disposables = CompositeDisposable()

    /** The data source the searches and the hot keywords come from. */
    val repository: SearchDataSources get() = repo

    /** The member's collected sale page ids, loaded once (the fragment keeps them in the card store for the cards' marks). */
    val totalCount = MutableLiveData<List<String>>()

    init {
        viewModelScope.launch { totalCount.value = MemberCollectionIdFetcher().fetchMemberCollectionIds() }
    }

    // --- Data State ---
    private val _keywords = MutableLiveData<List<String>>(emptyList())
    val keywords: LiveData<List<String>> = _keywords
    /** The hot keywords shown as tags when a search finds nothing (the same list as [keywords]). */
    val hotKeywordList: MutableLiveData<List<String>> get() = _keywords

    private val _pageResults = MutableLiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>>()
    val pageResults: LiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>> = _pageResults

    private val _priceRange = MutableLiveData<SearchPriceRange>()
    val priceRange: LiveData<SearchPriceRange> = _priceRange

    private val _pageInfo = MutableLiveData<PagingOutput>()
    val pageInfo: LiveData<PagingOutput> = _pageInfo

    private val _loadState = MutableLiveData<Int>() // 1: Empty
    val loadState: LiveData<Int> = _loadState

    private val _filterOptions = MutableLiveData<CategoryData>()
    val filterOptions: LiveData<CategoryData> = _filterOptions

    private val _selectedTags = MutableLiveData<PayAndShippingType>()
    val selectedTags: LiveData<PayAndShippingType> = _selectedTags

    internal val _brands = MutableLiveData<List<String>>()
    val brands: LiveData<List<String>> = _brands

    // --- UI State (NonNull) ---
    private val _queryOptionsState = NonNullMutableLiveData(QueryOptions())
    val queryOptionsState: NonNullMutableLiveData<QueryOptions> = _queryOptionsState

    private val _keywordState = NonNullMutableLiveData("")
    val keywordState: NonNullMutableLiveData<String> = _keywordState

    private val _sortOptionState = NonNullMutableLiveData(SearchOrder.CORRELATION)
    val sortOptionState: NonNullMutableLiveData<SearchOrder> = _sortOptionState

    // Lazy initialization for Default states
    val defaultState by lazy { MutableLiveData2(ProductInfo()) }

    val emptyState by lazy { MutableLiveData2<List<String>>() }

    // Filter Count State
    private val _productCountState = NonNullMutableLiveData(0)
    val productCountState: LiveData<Int> = _productCountState

    private var _itemTagGroups = ItemTagGroups(false, emptyList())
    val itemTagGroups: ItemTagGroups get() = _itemTagGroups

    // --- Logic Actions ---

    // Counts the active filters and posts the total
    fun updateFilterCount() {
        val filterOption = getFilterState().selectedSearchFilterOption
        var count = filterOption.selectedTags.size
        if (filterOption.shopCategoryId != 0) {
            count++
        }
        if (filterOption.isPreciseSearch) {
            count++
        }
        // Setting a minimum, a maximum or both counts as a single filter.
        if (filterOption.originalMinPrice.isNotEmpty() || filterOption.originalMaxPrice.isNotEmpty()) {
            count++
        }
        val tags = filterOption.payAndShippingType
        // Only shipping and pay types offered by the current tags are counted, so stale selections
        // outside them are ignored.
        val selectedShippingCount = SearchFilterHelper.filterShippingTypes(tags.shippingTypeList)
            .count { SearchFilterHelper.isAnyTypeSelected(filterOption.shippingTypes, it) }
        count += selectedShippingCount
        val selectedPayCount = SearchFilterHelper.filterPaymentTypes(tags.payTypeList)
            .count { SearchFilterHelper.isAnyTypeSelected(filterOption.payTypes, it) }
        _productCountState.postValue(count + selectedPayCount)
    }

    fun requestSearch(type: SearchLoadType, fromFilter: Boolean) {
        lastPartNumberSearch = fromFilter
        when (type) {
            SearchLoadType.NORMAL -> {
                // A fresh search resets paging so the request starts from offset 0 instead of
                // continuing the previous cursor.
                _pageInfo.value = PagingOutput()
                search(false, fromFilter)
            }
            SearchLoadType.LOAD_MORE -> {
                search(true, fromFilter)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun search(isLoadMore: Boolean, fromFilter: Boolean) {
        // Pagination check
        val currentPageInfo = _pageInfo.value
        // A next value of -1 marks the last page; further load-more requests are skipped (a fresh
        // search resets the paging to next 0 first).
        if (currentPageInfo != null && currentPageInfo.next == -1) {
            return
        }

        // Fetch keywords on first run
        val keywordSource = if (!keywordsLoaded) {
             // Keywords are fetched only until the first successful response; later searches
             // substitute an empty list so the flatMap still runs once.
             repo.keywords
        } else {
             Flowable.just(emptyList<String>())
        }

        val disposable = keywordSource
            .flatMap { searchKeywords ->
                if (!keywordsLoaded) {
                    _keywords.value = searchKeywords
                    keywordsLoaded = true
                }

                // State is read inside flatMap, at emission time, so values changed after the call
                // but before keywords arrive are still used.
                val keywordItemName = _keywordState.value
                // Ensure request options are latest
                val finalQueryOption = getQueryOptions()

                // Pages are 50 items; the offset is the previous response's next value, or 0 when
                // there is none.
                val pagingInput = PagingInput(
                    Input.fromNullable(50),
                    _pageInfo.value?.next ?: 0
                )

                repo.search(
                    keywordItemName,
                    fromFilter,
                    finalQueryOption,
                    pagingInput,
                    false
                )
            }
            .doOnNext(Consumer { resultWrapper ->
                // Update Data States
                _priceRange.value = resultWrapper.priceRange
                // Deep-search state is cleared after each response, so it applies to one request
                // only.
                repo.isDeepSearch = false // Reset flag
                repo.deepQuery = emptyList() // Reset query

                // Filter count logic
                _itemTagGroups = resultWrapper.productTagGroups
                // The filter count is recomputed after the tag groups change, because
                // getFilterState reads itemTagGroups.
                updateFilterCount()

                // Update Page Info
                val pagingOutput = resultWrapper.paging
                _pageInfo.value = pagingOutput
                repo.pageState.hasMore.value = pagingOutput.next != -1

                // Handle "Load Empty"
                val currentPaging = _pageInfo.value
                // Read back right after being set, so currentPaging is pagingOutput; isAlreadyEnd
                // is true unless next is -1.
                val isAlreadyEnd = currentPaging == null || currentPaging.next != -1

                // Reports empty only on the last page when both total and page length are 0.
                if (!isAlreadyEnd && pagingOutput.totalLength == 0 && pagingOutput.length == 0) {
                    _loadState.value = 1
                }

                // Handle Empty
                if (pagingOutput.totalLength == -1 &&
                    resultWrapper.dataList.isEmpty()) {
                    _loadState.value = 1
                }

                // Update List
                _pageResults.value = Quadruple(
                    resultWrapper.dataList,
                    pagingOutput,
                    isLoadMore,
                    resultWrapper.copyrightNotice
                )
            })
            .subscribeWith(createSilentSubscriber(NoOpLambda))

        // Kept so onCleared can cancel requests still in flight.
        disposables.add(disposable)
    }

    /** Whether the last search was by part number (the filter sheet's tag reload searches the same way). */
    private var lastPartNumberSearch = false

    /**
     * The tag groups of the current search, searched again for the filter sheet's "more groups"
     * row; a failed search is thrown to the caller.
     */
    suspend fun loadMoreProductTags(): List<ItemTagGroup> = suspendCoroutine { continuation ->
        disposables.add(
            repo.search(_keywordState.value, lastPartNumberSearch, getQueryOptions(), PagingInput(Input.fromNullable(1), 0), false)
                .firstOrError()
                .subscribe({ ListResumer(continuation)(it.productTagGroups.groups) }, { ErrorResumer(continuation)(it) })
        )
    }

    /** The filter data CategoryDataApplier sets, under its names. */
    internal val filterOptionsLive: MutableLiveData<CategoryData> get() = _filterOptions
    internal val selectedTagsLive: MutableLiveData<PayAndShippingType> get() = _selectedTags

    /**
     * The current keyword's filter options (categories with counts, payment and shipping types:
     * the GraphQL search filters), applied by CategoryDataApplier; a failed query changes nothing.
     */
    fun queryFilter(isPartNumberSearch: Boolean) {
        val searchType = if (isPartNumberSearch) SearchType.PARTNUMBER else SearchType.NORMAL
        val query = Android_searchFiltersQuery(AppConfig.getShopId(), _keywordState.value, Input.fromNullable(searchType))
        val disposable = TorlaNixApiClient.query(query)
            .toDordarenResponses()
            .mapApolloErrors()
            .map(FiltersMapper)
            .subscribeWith(createSilentSubscriber { CategoryDataApplier(this).invoke(it as SearchResultState) })
        disposables.add(disposable)
    }

    /**
     * The result page's recommendation loader: this view model while the shop's search-result
     * recommendation (placement A) is on, else null.
     */
    fun getRecommendVM(): SearchResultViewModel? = takeIf { repo.searchResultPageRecommendProductARepo.enabled }

    /**
     * Loads the recommended products for the keyword into [defaultState] (RecommendFetchContinuation:
     * already loaded ones are published again); [showErrors]: a failure is shown.
     */
    suspend fun getRecommendData(showErrors: Boolean) = coroutineScope { RecommendFetchContinuation(showErrors, this@SearchResultViewModel).invoke(this) }

    fun getQueryOptions(): QueryOptions {
        return _queryOptionsState.value
    }

    fun getFilterState(): SearchFilterInfo {
        // Without a received price range both bounds fall back to zero.
        val minPrice = _priceRange.value?.Min ?: BigDecimal.ZERO
        val maxPrice = _priceRange.value?.Max ?: BigDecimal.ZERO
        val options = getQueryOptions()

        val selectedMin = options.originalMinPrice ?: ""
        val selectedMax = options.originalMaxPrice ?: ""
        // No selected tags yields empty pay and shipping lists.
        val tags = _selectedTags.value ?: PayAndShippingType(emptyList(), emptyList())

        return SearchFilterInfo(
            minPrice, maxPrice, itemTagGroups,
            SearchRequest(
                selectedMin, selectedMax, tags,
                options.payType, options.shippingType,
                options.isPreciseSearch, options.shopCategoryId ?: 0,
                options.selectedTags
            )
        )
    }

    fun applyFilterOption(filterOption: SearchRequest, productCardConfig: ProductCardConfig) {
        val options = getQueryOptions()
        // The lists are cleared and refilled on the copy; if copy() shares them with the current
        // options, that state changes in place too.
        val nextOption = options.copy()

        nextOption.originalMinPrice = filterOption.originalMinPrice
        nextOption.originalMaxPrice = filterOption.originalMaxPrice

        // Copy lists
        nextOption.payType.clear(); nextOption.payType.addAll(filterOption.payTypes)
        nextOption.shippingType.clear(); nextOption.shippingType.addAll(filterOption.shippingTypes)

        nextOption.isPreciseSearch = filterOption.isPreciseSearch
        nextOption.shopCategoryId = filterOption.shopCategoryId
        nextOption.selectedTags = filterOption.selectedTags

        // Config updates
        nextOption.enableSalePageGroup = productCardConfig.isSalePageGroupEnable
        nextOption.salePageGroupIconStyle = productCardConfig.salePageGroupIconStyle
        nextOption.salePageGroupShowType = productCardConfig.salePageGroupShowType

        // Assigning a new object notifies observers; the next search reads these options.
        _queryOptionsState.value = nextOption
    }

    override fun onCleared() {
        // clear() leaves the container usable, unlike dispose().
        disposables.clear()
        super.onCleared()
    }
}
