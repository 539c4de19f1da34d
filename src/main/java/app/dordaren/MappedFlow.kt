/*
 * Turns a DordarenResponseFlow into a flow of plain values, and sends errors or missing data to an
 * optional handler.
 */
package app.dordaren

import com.apollographql.apollo.api.Error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow<T>(
    private val upstream: DordarenResponseFlow,
    private val transform: ((List<Error>, Any?) -> Unit)?
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { response ->
            val errors = response.errors
            val data = response.value
            if (errors.isNotEmpty() || data == null) {
                // If the handler returns, non-null data is still emitted, and a null value then
                // fails the non-null assertion below.
                transform?.invoke(errors, data) ?: throw RuntimeException()
            }
            @Suppress("UNCHECKED_CAST")
            collector.emit(data!! as T)
        }
    }
}
