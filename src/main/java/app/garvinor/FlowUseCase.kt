package app.garvinor

import kotlinx.coroutines.flow.FlowCollector

/**
 * A use case that emits its result into the collector of the flow it runs in
 * (`flow { useCase(this) }`).
 */
interface FlowUseCase<T> {
    suspend operator fun invoke(collector: FlowCollector<T>)
}
