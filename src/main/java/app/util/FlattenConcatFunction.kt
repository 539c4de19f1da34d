/*
 * Flattens a flow of flows in sequence: each inner flow is fully collected into the target before
 * the next outer value is taken.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlattenConcatFunction<T>(private val flow: Flow<Flow<T>>) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        flow.collect(FlattenCollector(collector))
    }

    private class FlattenCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Flow<T>> {
        override suspend fun emit(value: Flow<T>) {
            collector.emitAll(value)
        }
    }
}
