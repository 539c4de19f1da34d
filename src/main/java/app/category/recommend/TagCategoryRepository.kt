package app.category.recommend

import app.api.continuation.GraphQlQueryContinuation
import app.productcard.MemoryEntityStore
import app.settings.AppConfig
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.SmartTagPageType
import membercollection.MemberCollectionIdFetcher

/**
 * The tag-category list's data (TagCategoryViewModel): the products carrying the list's tag
 * keys one page at a time, with the keys' smart tags and the shop's product card settings
 * (Android_smartTagDataQuery, page type TAG_CATEGORY), and the list's two recommendation
 * placements ([recommendA] embedded among the rows, [recommendB] after the last page). [cache] is
 * the card store the list shares with its product card view model: the view model puts each
 * loaded card in it and [prepare] fills its member collection ids (the cards' favourite state).
 */
class TagCategoryRepository(
    val cache: MemoryEntityStore,
    val recommendA: TagCategoryRecommendARepo,
    val recommendB: TagCategoryRecommendBRepo,
    private val includeSalePageGroup: Boolean,
) {

    /** Before a first page: the member's collected sale page ids into the card store. */
    suspend fun prepare() {
        cache.setItems(MemberCollectionIdFetcher().fetchMemberCollectionIds())
    }

    /**
     * Page [page] ([pageSize] cards) of the products carrying all of [tags], in [orderType]'s order
     * (a SalePageOrder's orderType); null when the answer carries no data.
     */
    suspend fun loadPage(tags: List<String>, orderType: String, page: Int, pageSize: Int): Android_smartTagDataQuery.Data? {
        val query = Android_smartTagDataQuery(
            shopId = AppConfig.getShopId(),
            pageType = SmartTagPageType.TAG_CATEGORY,
            pageId = tags.joinToString(","),
            isLatest = false,
            tagKeys = Input.fromNullable(tags),
            orderBy = Input.fromNullable(orderType),
            pageIndex = Input.fromNullable(page),
            pageSize = Input.fromNullable(pageSize),
            includeSalePageGroup = Input.fromNullable(includeSalePageGroup),
        )
        return GraphQlQueryContinuation(query).data
    }
}
