/*
 * Turns each search-filter query result from the source flow into one PayAndShippingType and emits
 * it downstream. Pay types and shipping types are copied into TypeForSearch entries. If any step
 * of the nested path is null, that side becomes an empty list rather than an error.
 */
package app.telremex

import app.search.viewmodel.PayAndShippingType
import app.search.viewmodel.TypeForSearch
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayShippingTypeFlow(
    private val sourceFlow: Flow<Android_searchFiltersQuery.Data>,
) : Flow<PayAndShippingType> {

    override suspend fun collect(
        collector: FlowCollector<PayAndShippingType>,
    ) {
        // Emitting inside the upstream collect keeps results in order, and the next source item is
        // taken only after the downstream collector returns.
        sourceFlow.collect { data ->
            val result = PayAndShippingType(
                payTypeList = data
                    .search
                    ?.payTypeAndShippingType
                    ?.fragments
                    ?.payTypeAndShippingTypeListResponse
                    ?.payTypes
                    ?.map {
                        TypeForSearch(
                            typeDef = it.typeDef,
                            typeDesc = it.typeDesc
                        )
                    } ?: emptyList(),
                shippingTypeList = data
                    .search
                    ?.payTypeAndShippingType
                    ?.fragments
                    ?.payTypeAndShippingTypeListResponse
                    ?.shippingTypes
                    ?.map {
                        TypeForSearch(
                            typeDef = it.typeDef,
                            typeDesc = it.typeDesc
                        )
                    } ?: emptyList(),
            )
            collector.emit(result)
        }
    }
}
