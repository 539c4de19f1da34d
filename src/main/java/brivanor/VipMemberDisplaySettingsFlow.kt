package brivanor

import app.errorcode.ErrorSerialFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the VIP display settings flow; upstream errors become display code "002".
 */
class VipMemberDisplaySettingsFlow(
    private val viewModel: BrivaNorViewModel
) : suspend (FlowCollector<VipMemberDisplaySettings>, Throwable) -> Unit {
    // Any upstream failure is reported as an API server error with this step's code.
    override suspend fun invoke(
        flowCollector: FlowCollector<VipMemberDisplaySettings>,
        throwable: Throwable
    ) {
        throw viewModel.createDisplayCodeException(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "002"
        )
    }
}
