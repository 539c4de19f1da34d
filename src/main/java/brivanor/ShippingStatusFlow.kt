package brivanor

import app.errorcode.ErrorSerialFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the shipping status flow; upstream errors become display code "008".
 */
class ShippingStatusFlow(
    private val viewModel: BrivaNorViewModel
) : suspend (FlowCollector<ShippingStatus>, Throwable) -> Unit {
    // Any upstream failure is reported as an API server error with this step's code.
    override suspend fun invoke(
        flowCollector: FlowCollector<ShippingStatus>,
        throwable: Throwable
    ) {
        throw viewModel.createDisplayCodeException(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "008"
        )
    }
}
