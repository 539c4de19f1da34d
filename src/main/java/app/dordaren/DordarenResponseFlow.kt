package app.dordaren

import com.apollographql.apollo.api.Response as p_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DordarenResponseFlow constructor(
    private val upstream: Flow<*>
) : Flow<ResultWithErrors<*>> {

    override suspend fun collect(collector: FlowCollector<ResultWithErrors<*>>) {
        upstream.collect { responseAny ->
            val response = responseAny as p_2<*>
            collector.emit(
                ResultWithErrors(
                    response.data,
                    response.errors ?: emptyList()
                ),
            )
        }
    }
}
