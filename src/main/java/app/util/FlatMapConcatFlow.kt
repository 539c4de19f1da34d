/*
 * Maps each upstream value through a suspending transform and emits the resulting inner flow to
 * the collector without flattening it, one value at a time in upstream order.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlatMapConcatFlow<T>(private val upstream: Flow<T>, private val transform: suspend (T) -> Flow<Any?>) : Flow<Flow<Any?>> {
    override suspend fun collect(collector: FlowCollector<Flow<Any?>>) {
        upstream.collect(FlatMapCollector(collector, transform))
    }

    private class FlatMapCollector<T>(private val collector: FlowCollector<Flow<Any?>>, private val transform: suspend (T) -> Flow<Any?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val resultFlow = transform(value)
            collector.emit(resultFlow)
        }
    }
}
