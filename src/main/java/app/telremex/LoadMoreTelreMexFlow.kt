/*
 * Turns each paging query result from the upstream mapped flow into a list of sale pages.
 * Collecting this flow collects the upstream with a collector that wraps the caller's one, so each
 * upstream value becomes one emitted list, in the same order, and any upstream exception reaches
 * the caller.
 */
package app.telremex

import app.dordaren.MappedFlow
import app.salepage.SalePage
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreTelreMexFlow(
    private val upstream: MappedFlow<Android_getSalePagePagingQuery.Data>
) : Flow<List<SalePage>> {

    override suspend fun collect(collector: FlowCollector<List<SalePage>>) {
        upstream.collect(
            LoadMoreTelreMexCollector(collector)
        )
    }

    class LoadMoreTelreMexCollector(private val collector: FlowCollector<List<SalePage>>) : FlowCollector<Android_getSalePagePagingQuery.Data> {

        override suspend fun emit(value: Android_getSalePagePagingQuery.Data) {
            // Only the sale pages are emitted; missing data yields an empty list
            val result = value.shopCategory?.telreMex?.fragments?.telreMexResponse?.run {
                dataSource
                listModeDef
                orderByDef
                // Null entries are dropped, so three items with one null yield two sale pages.
                val salePages = telreMex?.mapNotNull {
                    it?.let {
                        SalePage(it.fragments.salePage)
                    }
                }
                shopCategoryId
                shopCategoryName
                statusDef
                totalSize
                salePages
            }.orEmpty()
            collector.emit(result)
        }
    }
}
