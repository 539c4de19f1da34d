/*
 * Presents sale-page init query data as a flow of TelreMexData by routing every source value
 * through SalePageInitCollector on each collect.
 */
package app.telremex

import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SalePageInitFlow(
    private val source: Flow<Android_getSalePageInitQuery.Data>
) : Flow<TelreMexData> {
    override suspend fun collect(collector: FlowCollector<TelreMexData>) {
        source.collect(SalePageInitCollector(collector))
    }
}
