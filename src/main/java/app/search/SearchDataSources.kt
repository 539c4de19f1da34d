package app.search

import app.miredor.ProductCardEntity
import app.dordaren.mapApolloErrors
import app.dordaren.toDordarenResponses
import app.itemtag.model.ItemTagGroup
import app.productcard.MemoryEntityStore
import app.search.viewmodel.QueryOptions
import app.search.viewmodel.SearchProductResultWrapper
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import app.settings.AppConfig
import app.settings.AppSettingPrefs
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import kotlinx.coroutines.flow.MutableStateFlow

class SearchDataSources(
        val dataSource: MemoryEntityStore,
        val searchPageRecommendProductARepo: SearchPageRecommendARepo,
        val searchResultPageRecommendProductARepo: SearchResultPageRecommendARepo,
        val appSettingPrefs: AppSettingPrefs) {

    var isSearching: Boolean = false
    var recommendedProducts: List<ItemTagGroup> = listOf()

    /** Deep-search state the result view model clears after each response. */
    var isDeepSearch: Boolean = false
    var deepQuery: List<String> = emptyList()

    /** The paging state of the current search (the result view model sets it from each page answered). */
    val pageState = PageState()

    /** [hasMore]: whether the last page answered said more pages follow (its paging's next is not -1). */
    class PageState {
        // Starts false, so before any page has answered, no further pages are reported.
        val hasMore = MutableStateFlow(false)
    }

    /** Recommended products go into the card store, where the product cards find them. */
    fun updateRecommendProducts(list: List<ProductCardEntity>) = cacheItems(list)

    /** The shop's hot keywords (empty on failure). */
    val keywords: Flowable<List<String>>
        get() = fetchHotKeywords(this).map { it.filterNotNull() }

    /**
     * One page of products for [keyword] (by part number when [isPartNumberSearch]): the cards go into
     * the card store; a failed search gives an empty result.
     */
    fun search(
        keyword: String,
        isPartNumberSearch: Boolean,
        queryOptions: QueryOptions,
        pagingInput: PagingInput,
        enableSalePageGroup: Boolean,
    ): Flowable<SearchProductResultWrapper> =
        searchProducts(keyword, isPartNumberSearch, queryOptions, pagingInput, enableSalePageGroup)
            .map(SearchResultMapper)
            .doOnNext { cacheItems(it.dataList) }
            .onErrorReturn(SearchErrorFallback)

    /**
     * The keywords suggested for [keyword] as the shopper types it (the empty list on failure, so the
     * typing goes on).
     */
    fun searchSuggestKeywords(keyword: String): Flowable<List<String>> =
        TorlaNixApiClient.query(Android_searchSuggestKeywordsQuery(AppConfig.minAppVersion, keyword))
            .toDordarenResponses()
            .mapApolloErrors()
            .map<List<String>> { SuggestKeywordsMapper(it).filterNotNull() }
            .onErrorReturn(IgnoreErrorFunction)

    companion object {

        // Returns the raw query data with Apollo errors raised as stream errors and does not catch
        // them. Only the instance method search maps the data, caches the cards and adds the
        // fallback.
        fun searchProducts(keyword: String, isSearchCategory: Boolean, queryOptions: QueryOptions, pagingInput: PagingInput, enableSalePageGroup: Boolean)
                : Flowable<Android_searchProductByKeywordQuery.Data> {

            // This AppConfig value is sent as the query's shopId.
            val minAppVersion = AppConfig.minAppVersion
            // A true isSearchCategory selects the part-number search type; otherwise the normal
            // search type is used.
            val searchType =
                    if (isSearchCategory) {
                        Input.fromNullable(SearchType.PARTNUMBER)
                    } else {
                        Input.fromNullable(SearchType.NORMAL)
                    }

            // Input.optional leaves a null value out of the request, while Input.fromNullable
            // always sends it, even as null. Unset category, price bounds or order are therefore
            // omitted, but the last four fields are always present. Prices go through
            // priceConverter only when they are set. payType and shippingType are joined with the
            // default ", ", so listOf("A", "B") becomes "A, B". An empty list becomes an empty
            // string and is still sent.
            val queryOptionInput = with(queryOptions) {
                Input.optional(SearchQueryOptions(
                        Input.optional(order?.orderType),
                        Input.optional(shopCategoryId),
                        Input.optional(originalMinPrice?.let { priceConverter.convertPrice(it) }),
                        Input.optional(originalMaxPrice?.let { priceConverter.convertPrice(it) }),
                        Input.optional(payType.joinToString()),
                        Input.optional(shippingType.joinToString()),
                        Input.optional(scoreThreshold),
                        Input.optional(isResearch),
                        Input.optional(isPreciseSearch),
                        Input.absent(),
                        Input.optional(selectedTags.map {
                            // Each selected tag becomes one filter of its groupId and keyId. No
                            // selected tags sends an empty list.
                            ItemTagFilter(Input.fromNullable(it.groupId), Input.fromNullable(it.keyId))
                        }),
                        Input.fromNullable(enableSalePageGroup),
                        Input.fromNullable(isFiltered),
                        Input.fromNullable(salePageGroupIconStyle),
                        Input.fromNullable(salePageGroupShowType)
                ))
            }

            // Copies count and startIndex into a new PagingInput wrapped as a defined input. The
            // local name shadows the parameter, so the query below gets the wrapped value.
            val pagingInput = Input.fromNullable(PagingInput(pagingInput.count, pagingInput.startIndex))
            return TorlaNixApiClient.query(Android_searchProductByKeywordQuery(
                    shopId = minAppVersion,
                    keyword = keyword,
                    searchType = searchType,
                    queryOpts = queryOptionInput,
                    pagingOpts = pagingInput)
            )
                    .toDordarenResponses()
                    .mapApolloErrors()
        }

        fun fetchHotKeywords(searchDataSources: SearchDataSources): Flowable<List<String?>> {
            val minAppVersion = AppConfig.minAppVersion
            // At most 12 hot keywords are requested per call.
            val pageSize = Input.fromNullable(12)
            val query = Android_searchHotKeywordsQuery(minAppVersion, pageSize)
            return TorlaNixApiClient.query(query)
                    .toDordarenResponses()
                    .mapApolloErrors()
                    .map<List<String?>>(HotKeywordsMapper)
                    .onErrorReturn(IgnoreErrorFunction)

        }

    }

    /**
     * Files each card under its salePageId, in list order, so cards sharing an id go to the same
     * key. An empty list does nothing. Both updateRecommendProducts and every answered search page
     * pass through here.
     */
    fun cacheItems(list: List<ProductCardEntity>) {
        for (item in list) {
            dataSource.putEntity(item.salePageId, item)
        }
    }

}
