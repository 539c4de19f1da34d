/*
 * Loads every page of a paged source with a caller-supplied fetch function: first once at offset
 * zero, then concurrently for the remaining offsets on the IO dispatcher, joining the pages in
 * offset order.
 */
package app.coupon5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PagingFetcher {

    private val pageSize = 50

    data class PagingInfo(
        var totalCount: Int,
        val currentOffset: Int,
        val limit: Int
    )

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    suspend fun <T> fetchAll(
        fetch: suspend (PagingInfo) -> List<T>
    ): List<T> {
        val pagingInfo = PagingInfo(
            totalCount = 0,
            currentOffset = 0,
            limit = pageSize
        )

        // The first fetch is expected to fill in totalCount
        val firstPage = fetch(pagingInfo)

        /**
         * A first fetch that leaves totalCount at 0, or sets any total up to 50, ends here with
         * only the first page.
         */
        if (pageSize >= pagingInfo.totalCount) {
            return firstPage
        }

        val result = firstPage.toMutableList()

        val deferredList = mutableListOf<Deferred<List<T>>>()

        /**
         * For totalCount 120 this yields offsets 50 and 100, each with limit 50.
         */
        for (offset in pageSize until pagingInfo.totalCount step pageSize) {
            val pageInfo = PagingInfo(
                totalCount = pagingInfo.totalCount,
                currentOffset = offset,
                limit = pagingInfo.limit
            )

            deferredList += scope.async {
                fetch(pageInfo)
            }
        }

        /**
         * awaitAll returns results in list order, so pages append by offset, and it rethrows if
         * any page fails.
         */
        deferredList.awaitAll().forEach { list ->
            result += list
        }

        return result
    }
}
