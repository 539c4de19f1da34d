package app.telremex

import app.search.viewmodel.PayAndShippingType
import kotlinx.coroutines.flow.FlowCollector

// Emits empty pay and shipping types when the upstream flow fails.
internal class PayShippingTypeFlowLambda : suspend (FlowCollector<PayAndShippingType>, Throwable) -> Unit {
    /**
     * The throwable is ignored, so any upstream failure becomes a single emission with both lists
     * empty instead of an error.
     */
    override suspend fun invoke(collector: FlowCollector<PayAndShippingType>, throwable: Throwable) {
        collector.emit(
            PayAndShippingType(
                payTypeList = listOf(),
                shippingTypeList = listOf(),
            )
        )
    }
}
