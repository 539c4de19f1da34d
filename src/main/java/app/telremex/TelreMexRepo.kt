/*
 * Builds GraphQL queries for a shop category's sale page from TelreMexParams and hands back their
 * responses as flows or lists. The first page and later pages use the CDN query flow, each with
 * its own error check, and are wrapped in dedicated flow types. Product tag groups are fetched
 * once and kept in hasFetched and productTagGroups. Pay and shipping types come from the
 * search-filters query. All filter options (shipping, pay type, tags, price range) are passed the
 * same way in every sale page query.
 */
package app.telremex

import app.api.continuation.GraphQlQueryCdnContinuation
import app.api.continuation.GraphQlQueryFlows
import app.itemtag.model.ItemTag
import app.itemtag.model.ItemTagGroup
import app.productcard.ProductCardConfig
import app.dordaren.toDordarenResponseFlow
import app.dordaren.transformErrors
import recommend.ProductInfo
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import app.search.viewmodel.PayAndShippingType
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.SearchQueryOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * The two recommendation repos are public so callers can reach them through this repo.
 */
class TelreMexRepo(
    private val productCardConfig: ProductCardConfig,
    val recommendProductARepo: TelreMexRecommendARepo,
    val recommendProductBRepo: TelreMexRecommendBRepo,
) {

    var isLoading = false

    var isRefreshing = false

    /**
     * Holds the PriceConverter object that turns the filter's price bounds into query values for
     * every sale page query.
     */
    private val filterHolder: Lazy<PriceConverter> = lazy {
        PriceConverter
    }

    /**
     * Once true, fetchProductTagGroups returns productTagGroups for any later shopId or params
     * without querying again.
     */
    var hasFetched = false

    var cachedResult: ProductInfo = ProductInfo()

    /**
     * Filled only by fetchProductTagGroups; stays empty until a response with data arrives.
     */
    var productTagGroups: List<ItemTagGroup> = emptyList()

    fun fetchSalePageInit(
        shopId: Int,
        telreMexParams: TelreMexParams,
    ): SalePageInitFlow {
        // The first page always starts at index 0 with 40 items and no extra tag groups
        // (tagShowMore false). A missing order becomes an empty string, not null, and the category
        // id is also sent as the template target.
        val query = Android_getSalePageInitQuery(
            shopId = shopId,
            categoryId = telreMexParams.categoryId,
            telreMexOrderBy = Input.fromNullable(telreMexParams.orderBy?.orderType ?: ""),
            telreMexIsCuratorable = Input.fromNullable(telreMexParams.isCuratorable),
            telreMexStartIndex = 0,
            telreMexCount = 40,
            templateTargetId = Input.fromNullable(telreMexParams.categoryId.toString()),
            locationId = Input.fromNullable(telreMexParams.locationId),
            shippingType = Input.fromNullable(telreMexParams.filterOption.shippingType.toList()),
            tagFilters = Input.fromNullable(
                telreMexParams.filterOption.selectedProductTags.map {
                    ItemTagFilter(
                        groupId = Input.fromNullable(it.groupId),
                        keyId = Input.fromNullable(it.keyId)
                    )
                }
            ),
            tagShowMore = Input.fromNullable(false),
            maxPrice = Input.fromNullable(
                filterHolder.value.convertPrice(telreMexParams.filterOption.priceUpperBound)
            ),
            minPrice = Input.fromNullable(
                filterHolder.value.convertPrice(telreMexParams.filterOption.priceLowerBound)
            ),
            payType = Input.fromNullable(telreMexParams.filterOption.payType.toList()),
            includeSalePageGroup = Input.fromNullable(
                productCardConfig.isSalePageGroupEnable
            ),
        )
        // SalePageInitErrorCheck decides which error responses fail the flow before
        // SalePageInitFlow receives the data.
        val flow = GraphQlQueryFlows.queryCdnFlow(
            query
        ).toDordarenResponseFlow(
        ).transformErrors(
            errorCheck = SalePageInitErrorCheck
        )

        return SalePageInitFlow(source = flow)
    }

    suspend fun fetchProductTagGroups(
        shopId: Int,
        telreMexParams: TelreMexParams,
    ): List<ItemTagGroup> {
        // Returns the cached groups even if they are empty, because hasFetched is also set when
        // the response had data but no groups.
        if (hasFetched) {
            return productTagGroups
        }
        // Same query as the first page, but with tagShowMore true so the full tag groups come
        // back. includeSalePageGroup is left unset, and the call runs on Dispatchers.IO.
        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(
                Android_getSalePageInitQuery(
                    shopId = shopId,
                    categoryId = telreMexParams.categoryId,
                    telreMexOrderBy = Input.fromNullable(telreMexParams.orderBy?.orderType ?: ""),
                    telreMexIsCuratorable = Input.fromNullable(telreMexParams.isCuratorable),
                    telreMexStartIndex = 0,
                    telreMexCount = 40,
                    templateTargetId = Input.fromNullable(telreMexParams.categoryId.toString()),
                    locationId = Input.fromNullable(telreMexParams.locationId),
                    shippingType = Input.fromNullable(telreMexParams.filterOption.shippingType.toList()),
                    tagFilters = Input.fromNullable(
                        telreMexParams.filterOption.selectedProductTags.map {
                            ItemTagFilter(
                                groupId = Input.fromNullable(it.groupId),
                                keyId = Input.fromNullable(it.keyId)
                            )
                        }
                    ),
                    tagShowMore = Input.fromNullable(true),
                    maxPrice = Input.fromNullable(
                        filterHolder.value.convertPrice(telreMexParams.filterOption.priceUpperBound)
                    ),
                    minPrice = Input.fromNullable(
                        filterHolder.value.convertPrice(telreMexParams.filterOption.priceLowerBound)
                    ),
                    payType = Input.fromNullable(telreMexParams.filterOption.payType.toList()),
                )
            )
        }

        // Neither data nor reported errors: the request itself failed
        if (response?.errors.isNullOrEmpty() && response?.data == null) {
            // A null response also lands here: both null-safe checks pass, so a missing response
            // throws instead of returning an empty list.
            throw RuntimeException()
        }
        // Errors with no data return an empty list without setting hasFetched, so the next call
        // queries again.
        val data = response?.data ?: return emptyList()
        // Set before mapping, so a response whose path to the groups is null still caches an empty
        // list.
        hasFetched = true
        return (data.shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag?.groups?.map {
            // isKeyShowMore becomes areMoreTags, and each key becomes an ItemTag with its display
            // name and id.
            ItemTagGroup(
                groupDisplayName = it.groupDisplayName,
                groupId = it.groupId,
                areMoreTags = it.isKeyShowMore,
                tags = it.keys.map { tag ->
                    ItemTag(
                        displayName = tag.keyDisplayName,
                        tagId = tag.keyId
                    )
                }
            )
        } ?: emptyList()).also {
            // Stored so the hasFetched shortcut can return it on later calls.
            productTagGroups = it
        }
    }

    /** The pay and shipping types the filter sheet offers for the category (none when the query fails). */
    fun fetchPayShippingTypes(shopId: Int, categoryId: Int): Flow<PayAndShippingType> = PayShippingTypeFlow(
        GraphQlQueryFlows.queryFlow(
            Android_searchFiltersQuery(shopId, "", queryOpts = Input.fromNullable(SearchQueryOptions(categoryId = Input.fromNullable(categoryId))))
        ).toDordarenResponseFlow().transformErrors<Android_searchFiltersQuery.Data>()
    ).catch(PayShippingTypeFlowLambda())

    /**
     * Loads a later page starting at offset with the same count of 40 as the first page, so offset
     * 40 asks for items 40 to 79. The filters match the first page, but no template target id is
     * sent.
     */
    fun fetchSalePagePaging(
        shopId: Int,
        offset: Int,
        telreMexParams: TelreMexParams,
    ): LoadMoreTelreMexFlow {
        val query = Android_getSalePagePagingQuery(
            shopId = shopId,
            categoryId = telreMexParams.categoryId,
            telreMexOrderBy = Input.fromNullable(telreMexParams.orderBy?.orderType ?: ""),
            telreMexIsCuratorable = Input.fromNullable(telreMexParams.isCuratorable),
            telreMexStartIndex = offset,
            telreMexCount = 40,
            locationId = Input.fromNullable(telreMexParams.locationId),
            shippingType = Input.fromNullable(telreMexParams.filterOption.shippingType.toList()),
            tagFilters = Input.fromNullable(
                telreMexParams.filterOption.selectedProductTags.map {
                    ItemTagFilter(
                        groupId = Input.fromNullable(it.groupId),
                        keyId = Input.fromNullable(it.keyId)
                    )
                }
            ),
            tagShowMore = Input.fromNullable(false),
            maxPrice = Input.fromNullable(
                filterHolder.value.convertPrice(telreMexParams.filterOption.priceUpperBound)
            ),
            minPrice = Input.fromNullable(
                filterHolder.value.convertPrice(telreMexParams.filterOption.priceLowerBound)
            ),
            payType = Input.fromNullable(telreMexParams.filterOption.payType.toList()),
            includeSalePageGroup = Input.fromNullable(
                productCardConfig.isSalePageGroupEnable
            ),
        )
        // Uses SalePagePagingErrorCheck instead of the first-page check, and the result is wrapped
        // in LoadMoreTelreMexFlow.
        val flow = GraphQlQueryFlows.queryCdnFlow(
            query = query,
        ).toDordarenResponseFlow(
        ).transformErrors(
            errorCheck = SalePagePagingErrorCheck
        )
        return LoadMoreTelreMexFlow(
            upstream = flow,
        )
    }
}
