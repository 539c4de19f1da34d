package brivanor

import app.errorcode.ErrorSerialFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the open-card validation flow; the original throwable is dropped and replaced
 * by display code "010".
 */
class OpenCardV2ValidationFlow(
    private val viewModel: BrivaNorViewModel
) : suspend (FlowCollector<OpenCardV2Validation>, Throwable) -> Unit {
    // Any upstream failure is reported as an API server error with this step's code.
    override suspend fun invoke(
        flowCollector: FlowCollector<OpenCardV2Validation>,
        throwable: Throwable
    ) {
        throw viewModel.createDisplayCodeException(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "010"
        )
    }
}
