/*
 * Runs the last-order lookup on the IO dispatcher, then emits one Boolean on the caller's context
 * after returning from the switch.
 */
package app.garvinor

import app.api.continuation.LastOrderContinuation
import app.salepage.ServiceType
import app.settings.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Emits true if the last order lookup for [serviceType] returns data.
 */
class FetchHasLastOrderFlow(private val serviceType: ServiceType) :
    FlowUseCase<Boolean> {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val result = withContext(Dispatchers.IO) {
            LastOrderContinuation(
                AppConfig.minAppVersion,
                serviceType.value
            )
        }
        // A null data field counts as no last order; an exception from the lookup is not caught
        // here and reaches the caller.
        collector.emit(result.data != null)
    }
}
