/*
 * Adapts an untyped Flow of Apollo responses into a Flow of ResultWithErrors, emitting one wrapped
 * result for each upstream element, in the same order.
 */
package app.dordaren

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DordarenResponseFlow constructor(
    private val upstream: Flow<*>
) : Flow<ResultWithErrors<*>> {

    override suspend fun collect(collector: FlowCollector<ResultWithErrors<*>>) {
        // An element that is not a Response fails the cast with ClassCastException, which ends
        // collection.
        upstream.collect { responseAny ->
            val response = responseAny as Response<*>
            collector.emit(
                ResultWithErrors(
                    response.data,
                    response.errors ?: emptyList()
                ),
            )
        }
    }
}
