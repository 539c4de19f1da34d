/*
 * Fetches a shop's board of works with one of two GraphQL queries, run on the IO dispatcher, and
 * turns the response into an IxroRixDataWrapper of cards and paging. fetchIxroRixAndFilters also
 * builds a filter group. Both fetch methods read only the first board and return an empty wrapper
 * when the response, its data or the path to that board is null. fetchIxroRixAndFilters uses the
 * companion's toFilterItems to turn the first three filters into category, member type and region
 * lists. The class keeps no state between calls.
 */
package app.ixrorix

import app.api.continuation.GraphQlQueryCdnContinuation
import app.settings.AppConfig
import app.sytelio.Paging2
import app.sytelio.IxroRixCardData
import app.sytelio.IxroRixDataWrapper
import app.sytelio.IxroRixFilter
import app.sytelio.IxroRixFilterGroup
import app.sytelio.IxroRixResizeImage
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IxroRixRepository {

    companion object {
        /**
         * Every item takes the group's key, so a filter with three data entries gives three
         * IxroRixFilter objects sharing one key; a null filter or null data gives an empty
         * list.
         */
        fun toFilterItems(filter: Android_getIxroRixAndFilterQuery.Filter?): ArrayList<IxroRixFilter> {
            return ArrayList<IxroRixFilter>().apply {
                filter?.data?.forEach {
                    add(
                        IxroRixFilter(
                            key = filter.key,
                            data = it?.value,
                            type = it?.type,
                            displayValue = it?.displayValue,
                        )
                    )
                }
            }
        }
    }

    /**
     * Board paging is fixed at start index 0 with its other field absent, while the caller's
     * pagingInput and tags page and filter the works; the result carries no filter group.
     */
    suspend fun fetchIxroRixList(
        pagingInput: PagingInput,
        tags: List<WorkFilterInput>
    ): IxroRixDataWrapper {
        val query = Android_getIxroRixListQuery(
            shopId = AppConfig.getShopId(),
            boardPagingOpts = Input.optional(PagingInput(Input.absent(), startIndex = 0)),
            workPagingOpts = Input.optional(pagingInput),
            workFilters = Input.optional(tags)
        )
        // The query runs inside withContext(Dispatchers.IO) and this function suspends until it
        // returns; a null response reaches the empty-wrapper fallback below.
        val response = withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(query) }

        // Without a work content the whole result falls back to an empty wrapper
        val workContent = response?.data?.boardModule?.boardContent?.boards?.get(0)?.workContent
            ?: return IxroRixDataWrapper()

        // Cards are built by CardMapper here, unlike the inline mapping in
        // fetchIxroRixAndFilters; null works are skipped and a null works list gives an empty
        // list.
        val ixroRixList =
            workContent.works?.filterNotNull()
                ?.map { card -> IxroRixCardData.CardMapper.fromWork(card) }
                ?.toMutableList()
                ?: ArrayList()

        // A missing paging object does not empty the result: each field stays null, giving
        // Paging2(null, null, null) beside the cards.
        val paging = workContent.paging
        val pagingItem = Paging2(
            next = paging?.next,
            length = paging?.length,
            totalLength = paging?.totalLength
        )
        return IxroRixDataWrapper(ixroRixList, pagingItem)
    }

    /**
     * Sends the same inputs as fetchIxroRixList, but this query's board also carries filters, and
     * its cards are mapped inline rather than through CardMapper.
     */
    suspend fun fetchIxroRixAndFilters(
        pagingInput: PagingInput,
        tags: List<WorkFilterInput>
    ): IxroRixDataWrapper {
        val query = Android_getIxroRixAndFilterQuery(
            shopId = AppConfig.getShopId(),
            boardPagingOpts = Input.optional(PagingInput(Input.absent(), startIndex = 0)),
            workPagingOpts = Input.optional(pagingInput),
            workFilters = Input.optional(tags)
        )
        val fetchResponse = withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(query) }

        // A null board returns a wrapper with no cards, paging or filter group.
        val board = fetchResponse?.data?.boardModule?.boardContent?.boards?.get(0)
            ?: return IxroRixDataWrapper()

        // Filters are read by position: index 0 is category, 1 is member type, 2 is region. A null
        // filters list makes all three null, so toFilterItems gives three empty lists.
        val filters: List<Android_getIxroRixAndFilterQuery.Filter?>? = board.filters
        val category = filters?.get(0)
        val categoryItems = toFilterItems(category)
        val memberType = filters?.get(1)
        val memberTypeItems = toFilterItems(memberType)
        val region = filters?.get(2)
        val regionItems = toFilterItems(region)
        val filterGroupItem = IxroRixFilterGroup(
            categoryItems,
            memberTypeItems,
            regionItems
        )
        // Null works are skipped. Null text fields become "" and a null hasVideoContent becomes
        // false, so every card has non-null values.
        val ixroRixList = ArrayList<IxroRixCardData>().apply {
            val works: List<Android_getIxroRixAndFilterQuery.Work?>? = board.workContent?.works
            works?.filterNotNull()?.forEach {
                val id = it.workId ?: ""
                val primaryId = it.primaryId ?: ""
                val primaryTitle = it.primaryTitle ?: ""
                val secondaryTitle = it.secondaryTitle ?: ""
                val information = it.information ?: ""
                // Only the first content's image is used; missing values become empty strings
                val resizeImage = it.contents?.firstOrNull()?.resizeImage
                val image = IxroRixResizeImage(
                    resizeImage?.s ?: "",
                    resizeImage?.m ?: "",
                    resizeImage?.l ?: "",
                    resizeImage?.origin ?: ""
                )
                val hasVideoContent: Boolean = it.hasVideoContent ?: false
                // Fields map by position rather than by name: primaryTitle fills staffName,
                // secondaryTitle fills brandName and information fills modelHeight.
                add(
                    IxroRixCardData(
                        workId = id,
                        primaryId = primaryId,
                        staffName = primaryTitle,
                        brandName = secondaryTitle,
                        modelHeight = information,
                        resizeImage = image,
                        hasVideoContent = hasVideoContent
                    )
                )
            }
        }

        // Paging is built as in fetchIxroRixList, so it keeps null fields when the work content or
        // its paging is missing.
        val paging = board.workContent?.paging
        val pagingItem = Paging2(
            next = paging?.next,
            length = paging?.length,
            totalLength = paging?.totalLength
        )
        // Only this path fills the third wrapper slot with the filter group.
        return IxroRixDataWrapper(ixroRixList, pagingItem, filterGroupItem)
    }
}
